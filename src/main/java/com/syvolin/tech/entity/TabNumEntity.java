/*
 * num1 to num6 are strings with getters only. A caller must parse them before doing arithmetic,
 * and any field that is not filled stays null.
 */
package com.syvolin.tech.entity;

/**
 * Order counts of the six order lobby tabs.
 */
public class TabNumEntity {
    private String num1;
    private String num2;
    private String num3;
    private String num4;
    private String num5;
    private String num6;

    public String getNum1() {
        return num1;
    }

    public String getNum2() {
        return num2;
    }

    public String getNum3() {
        return num3;
    }

    public String getNum4() {
        return num4;
    }

    public String getNum5() {
        return num5;
    }

    public String getNum6() {
        return num6;
    }
}
