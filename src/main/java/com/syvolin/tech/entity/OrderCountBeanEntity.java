/*
 * Mutable holder of seven int counts keyed as in the comment block, each with a plain getter and
 * setter; every count that was never set reads as zero.
 */
package com.syvolin.tech.entity;

public class OrderCountBeanEntity {

    /**
     * djs : 0
     * psz : 0
     * ywc : 0
     * djd : 0
     * dqr : 0
     * dqj : 0
     * total : 0
     */

    private int djs;
    private int psz;
    private int ywc;
    private int djd;
    private int dqr;
    private int dqj;
    /**
     * total is stored as set and is not computed from the other six counts, so the caller keeps it
     * equal to their sum if that is needed.
     */
    private int total;

    public int getDjd() {
        return djd;
    }

    public void setDjd(int djd) {
        this.djd = djd;
    }

    public int getDjs() {
        return djs;
    }

    public void setDjs(int djs) {
        this.djs = djs;
    }

    public int getDqj() {
        return dqj;
    }

    public void setDqj(int dqj) {
        this.dqj = dqj;
    }

    public int getDqr() {
        return dqr;
    }

    public void setDqr(int dqr) {
        this.dqr = dqr;
    }

    public int getPsz() {
        return psz;
    }

    public void setPsz(int psz) {
        this.psz = psz;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getYwc() {
        return ywc;
    }

    public void setYwc(int ywc) {
        this.ywc = ywc;
    }
}
