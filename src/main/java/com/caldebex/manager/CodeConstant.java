/*
 * Integer codes that tell apart verification purposes such as registration, login and binding.
 */
package com.caldebex.manager;

public interface CodeConstant {

    int REGISTER = 1;

    int FORGET = 2;

    int LOGIN = 3;

    int CHANGE = 4;

    int BIND = 5;

    int BIND_UNION = 6;

}
