/*
 * daily_gold starts as an empty list, so it is non-null unless a parser replaces it with null.
 * Each DailyGold mixes public fields with today and itemType, which sit behind getters and
 * setters.
 */
package com.garrilix.common.bean.walk;

import java.util.ArrayList;
import java.util.List;

/** 签到数据：每天的奖励 */
public class SignInDataHomeBean {
    public List<DailyGold> daily_gold = new ArrayList<>();

    public static class DailyGold {
        public boolean is_today;
        public int day;
        /**
         * This is a boxed Integer and can be null, unlike the primitive day.
         */
        public Integer jlsp_num;
        /** 今天是第几天，列表据此区分已签与未到 */
        private int today;
        /** 1 为最后一天的特殊样式 */
        private int itemType;

        public int getToday() { return today; }
        public void setToday(int today) { this.today = today; }
        public int getItemType() { return itemType; }
        public void setItemType(int itemType) { this.itemType = itemType; }
    }
}
