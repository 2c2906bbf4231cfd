package com.zaltavia.frame.api.bean;

/** A claimed timed coin: what it paid, the balances after it, and the slot's next countdown and amount. */
public class TaskCenter3ReceiveTimeCoinsData {
    private BusData busData;

    public BusData getBusData() {
        return busData;
    }

    public static class BusData {
        public int is_coin;
        public String amount;
        private int coin_balance;
        private String balance;
        private int count_down;
        private String next_amount;

        public int getCoin_balance() {
            return coin_balance;
        }

        public String getBalance() {
            return balance;
        }

        public int getCount_down() {
            return count_down;
        }

        public String getNext_amount() {
            return next_amount;
        }
    }
}
