package com.caldebex.entity;

/**
 * 粉丝实体类
 */
public class Fans {
}
