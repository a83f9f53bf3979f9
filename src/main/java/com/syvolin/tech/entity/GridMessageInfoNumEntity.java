/*
 * Mutable holder of five int counts, each with a plain getter and setter, so a count that was
 * never set reads as zero.
 */
package com.syvolin.tech.entity;

/**
 * Setters store any int as given, negatives included; nothing here checks the counts against each
 * other or against a total.
 */
public class GridMessageInfoNumEntity {
    private int communityBuild;//社区楼栋

    private int salesCount;//营销
    private int portalCount;//门户
    private int blacklistCount;//黑名单
    private int agentCount;//代理


    public int getCommunityBuild() {
        return communityBuild;
    }

    public void setCommunityBuild(int communityBuild) {
        this.communityBuild = communityBuild;
    }


    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public int getPortalCount() {
        return portalCount;
    }

    public void setPortalCount(int portalCount) {
        this.portalCount = portalCount;
    }

    public int getBlacklistCount() {
        return blacklistCount;
    }

    public void setBlacklistCount(int blacklistCount) {
        this.blacklistCount = blacklistCount;
    }

    public int getAgentCount() {
        return agentCount;
    }

    public void setAgentCount(int agentCount) {
        this.agentCount = agentCount;
    }
}
