/*
 * Song list reply shared by music/list, music/search and music/store/list. Gson fills these plain
 * public fields.
 */
package com.garrilix.common.model.callshow;

import java.util.List;

/**
 * 铃声/歌曲列表的返回体：data.retcode 为 "0000" 时 data.data 是歌曲列表。
 * 歌曲条目是 Result.Data.SoundItem（一首歌）。
 */
public class SoundTypeListBean {

    public static class Result {
        /**
         * There are no defaults here, so data and its list are null when the reply lacks them.
         */
        public Data data;

        public static class Data {
            public String retcode;
            public List<SoundItem> data;

            /** 一首歌；字段名与后端返回一致，play/select 只是界面状态 */
            public static class SoundItem {
                public String id;
                public String title;
                public String singer;
                public String imgurl;
                public String audiourl;
                public String ringUl;
                /**
                 * is_store is a string flag that starts at "0". The reply can change it, and so
                 * can set_store.
                 */
                public String is_store = "0";
                public boolean play;
                public boolean select;

                public String getId() {
                    return id;
                }

                /**
                 * is_store is also public, so both set_store and direct writes change the same
                 * field.
                 */
                public void set_store(String store) {
                    is_store = store;
                }

                public boolean isPlay() {
                    return play;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
