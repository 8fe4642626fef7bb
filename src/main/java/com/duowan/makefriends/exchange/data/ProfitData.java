/*
 * Plain record of one profit entry: its date, status text and amount.
 */
package com.duowan.makefriends.exchange.data;

public class ProfitData {
    public String date;
    public String status;
    public double count;
}
