package javaBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The through-train (search ad) goods list.
 */
@Data
public class SearchADListInfo implements Serializable {
    private int all_page;
    private int total;
    private List<DataEntity> data;

    @Data
    public static class DataEntity implements MultiItemEntity, Serializable {
        private String id;
        private String keyword;
        private String begin_price;
        private String end_price;
        private int is_tmall;
        private String img1;
        private int num;
        private int size;
        private String subway_pid;
        private String title;
        private String subhead;
        private String img;
        private String odd_title;
        private String odd_subtitle;
        private String odd_title_color;
        private String odd_subtitle_color;

        /** Every entry is a goods row; SearchADListAdapter picks its single or double column layout. */
        @Override
        public int getItemType() {
            return 7;
        }
    }
}
