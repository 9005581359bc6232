package javaBean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The allowance coupons a goods source gives.
 */
@Data
public class SourceTypeBean implements Serializable {
    private String status;
    private String hpwd;
    private List<NewWelfareDataBean.QuanInfo> result;
}
