package javaBean;

import java.io.Serializable;
import lombok.Data;

/**
 * A flash-sale time tab; status "1" is the one running now.
 */
@Data
public class SecKillTabean implements Serializable {
    private String id;
    private String name;
    private String tip;
    private String timestamp;
    private String status;
}
