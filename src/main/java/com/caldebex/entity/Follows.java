package com.caldebex.entity;

/**
 * 关注实体类
 */
public class Follows {
}
