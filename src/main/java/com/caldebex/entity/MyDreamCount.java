/*
 * Carries three int counters with plain getters and setters; because they are primitives they
 * default to 0 and can never be null, so an unset counter reads as zero.
 */
package com.caldebex.entity;

public class MyDreamCount {
    private int helpGoodsCount;
    private int myDreamCount;
    private int myJoinCount;

    public int getHelpGoodsCount() {
        return helpGoodsCount;
    }

    public void setHelpGoodsCount(int helpGoodsCount) {
        this.helpGoodsCount = helpGoodsCount;
    }

    public int getMyDreamCount() {
        return myDreamCount;
    }

    public void setMyDreamCount(int myDreamCount) {
        this.myDreamCount = myDreamCount;
    }

    public int getMyJoinCount() {
        return myJoinCount;
    }

    public void setMyJoinCount(int myJoinCount) {
        this.myJoinCount = myJoinCount;
    }
}
