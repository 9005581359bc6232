package api.model;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * What /yiqifa/all returns: the header ad and the malls by category.
 */
@Data
public class FanliMallResult implements Serializable {
    private HeaderAdBean ad1;
    private List<FanliMallBean> result;
}
