/*
 * Static lookup tables turn integer status and gender codes into Chinese display labels. Static
 * initializers fill them when the class first loads. A helper builds paging parameter maps, and a
 * list supplies occupation choices.
 */
package com.caldebex.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConstant {

    /**
     * Gender codes run 0 to 2. Any other code makes get return null, so callers must handle a
     * missing label.
     */
    public static Map<Integer, String> sexMap = new HashMap<>();

    static {
        sexMap.put(0, "保密");
        sexMap.put(1, "男");
        sexMap.put(2, "女");
    }

    /**
     * Order status codes run 0 through 7 in lifecycle order; for example, get(3) yields the
     * awaiting-review label.
     */
    public static Map<Integer, String> orderStatusMap = new HashMap<>();

    static {
        orderStatusMap.put(0, "待付款");
        orderStatusMap.put(1, "待发货");
        orderStatusMap.put(2, "待收货");
        orderStatusMap.put(3, "待评价");
        orderStatusMap.put(4, "已完成");
        orderStatusMap.put(5, "已关闭");
        orderStatusMap.put(6, "已取消");
        orderStatusMap.put(7, "已退款");
    }

    /**
     * Only codes 1 and 2 exist here, so get(0) returns null.
     */
    public static Map<Integer, String> dreamOrderStatusMap = new HashMap<>();

    static {
        dreamOrderStatusMap.put(1, "待发货");
        dreamOrderStatusMap.put(2, "已发货");
    }

    /**
     * Returns a new mutable map with pageSize and pageNumber boxed as Integer; for example, (20,
     * 1) gives {pageSize=20, pageNumber=1}.
     */
    public static Map<String, Object> getPageMap(int pageSize, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNumber", pageNumber);
        return map;
    }

    public static Map<Integer, String> dreamStatusMap = new HashMap<>();

    static {
        dreamStatusMap.put(0, "待审核");
        dreamStatusMap.put(1, "圆梦中");
        dreamStatusMap.put(2, "已完成");
    }

    public static List<String> occupationList = new ArrayList<>();

    static {
        occupationList.add("老师");
        occupationList.add("律师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
        occupationList.add("老师");
    }

}
