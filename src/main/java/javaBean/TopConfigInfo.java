package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * The colours and images of the home top bar.
 */
@Data
public class TopConfigInfo implements Serializable {
    private TopBgBean top_bg;
    private FontBean font;
    private SearchBtBean search_bt;
    private ActiveBean active;

    @Data
    public static class TopBgBean implements Serializable {
        private String color_value;
        private String img;
    }

    @Data
    public static class FontBean implements Serializable {
        private String color_value;
    }

    @Data
    public static class SearchBtBean implements Serializable {
        private String img;
    }

    @Data
    public static class ActiveBean implements Serializable {
        private BgBeanInfo bg;
        private FontBeanInfo font;

        @Data
        public static class BgBeanInfo implements Serializable {
            private String color_value;
            private String img;
        }

        @Data
        public static class FontBeanInfo implements Serializable {
            private String color_value;
        }
    }
}
