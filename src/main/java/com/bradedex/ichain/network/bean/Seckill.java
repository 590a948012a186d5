/*
 * Holds one flash-sale event as it comes from the network: its id, a status string, display date
 * text, start, end and server timestamps, the list of SeckillDetail items on sale, a notice text
 * and a buy flag. Setters store values and getters return them unchanged; nothing checks or
 * derives a value, so status, times and the list leave exactly as they were set. Both this class
 * and SeckillDetail implement Serializable, so a whole event with its items can go through Java
 * serialization, provided the list implementation also supports it.
 */
package com.bradedex.ichain.network.bean;

import java.io.Serializable;
import java.util.List;

//秒杀信息

public class Seckill implements Serializable {

    /**
     * status : NORMAL
     * dateRemark : 08月03日 16：00
     * startDatetime : 1564819200000
     * endDatetime : 1564820100000
     * serverDatetime : 1564817636283
     */

    private boolean isBuy;
    //秒杀活动ID
    private int seckillId;

    //秒杀状态 NORMAL（活动中），SOON（即将开始），END（活动结束）
    private String status;

    //日期备注
    private String dateRemark;

    //开始时间
    private long startDatetime;

    //结束时间
    private long endDatetime;

    //服务器时间
    private long serverDatetime;

    //秒杀的SPU信息
    private List<SeckillDetail> spuJson;

    //特权公告
    private String seckillNotice;

    public String getDateRemark() {
        return dateRemark;
    }

    public long getEndDatetime() {
        return endDatetime;
    }

    public int getSeckillId() {
        return seckillId;
    }

    public String getSeckillNotice() {
        return seckillNotice;
    }

    /**
     * serverDatetime arrives in the same payload as the start and end times, so gaps can be
     * measured on one clock: with the sample above, startDatetime - serverDatetime = 1564819200000
     * - 1564817636283 = 1563717, and endDatetime - startDatetime = 900000.
     */
    public long getServerDatetime() {
        return serverDatetime;
    }

    public List<SeckillDetail> getSpuJson() {
        return spuJson;
    }

    public long getStartDatetime() {
        return startDatetime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The field is named isBuy but its accessors are isBuy() and setBuy(), so a mapper that works
     * from bean accessors sees a property called buy, while one that reads fields sees isBuy.
     */
    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public void setDateRemark(String dateRemark) {
        this.dateRemark = dateRemark;
    }

    public void setEndDatetime(long endDatetime) {
        this.endDatetime = endDatetime;
    }

    public void setSeckillId(int seckillId) {
        this.seckillId = seckillId;
    }

    public void setSeckillNotice(String seckillNotice) {
        this.seckillNotice = seckillNotice;
    }

    public void setServerDatetime(long serverDatetime) {
        this.serverDatetime = serverDatetime;
    }

    public void setSpuJson(List<SeckillDetail> spuJson) {
        this.spuJson = spuJson;
    }

    public void setStartDatetime(long startDatetime) {
        this.startDatetime = startDatetime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * isBuy and seckillNotice are not printed; spuJson is printed through each SeckillDetail's own
     * toString.
     */
    @Override
    public String toString() {
        return "Seckill{" +
                "seckillId=" + seckillId +
                ", status=" + status +
                ", dateRemark='" + dateRemark + '\'' +
                ", startDatetime=" + startDatetime +
                ", endDatetime=" + endDatetime +
                ", serverDatetime=" + serverDatetime +
                ", spuJson=" + spuJson +
                '}';
    }
}
