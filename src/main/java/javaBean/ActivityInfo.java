package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The activity blocks above a goods list (/hsyActivity/all): banners, entries, the notice.
 */
@Data
public class ActivityInfo implements Serializable {
    private int show_type;
    private int total;
    private int all_page;
    private int status;
    private DataEntity data;

    @Data
    public static class DataEntity implements Serializable {
        private String notice;
        private String tip;
        private String row_num;
        private List<Activity1Entity> activity_1;
        private List<Activity1Entity> activity_2;
        private List<Activity2Entity> activity_3;
        private List<List<Activity3Entity>> activity_4;
        private Activity5Entity activity_5;

        @Data
        public static class Activity1Entity implements Serializable {
            private int id;
            private int selected;
            private int type;
            private int event;
            private int login;
            private String title;
            private String title2;
            private String img;
            private String url;
            private String bc_pid;
            private String taobao;
            private String gza_str;
            private String param;
            private String seller_id;
            private javaBean.DataEntity result;
        }

        @Data
        public static class Activity2Entity implements Serializable {
            private int id;
            private int type;
            private int event;
            private int login;
            private String title;
            private String title2;
            private String img;
            private String url;
            private String bc_pid;
            private String taobao;
            private String gza_str;
            private String param;
            private String seller_id;
            private String mall_model;
            private javaBean.DataEntity result;
        }

        @Data
        public static class Activity3Entity implements Serializable {
            private int id;
            private int type;
            private int event;
            private int login;
            private String title;
            private String title2;
            private String img;
            private String url;
            private String bc_pid;
            private String taobao;
            private String gza_str;
            private String param;
            private String seller_id;
            private String mall_model;
            private javaBean.DataEntity result;
        }

        @Data
        public static class Activity5Entity implements Serializable {
            private int screen;
        }
    }
}
