package api.model;

import java.io.Serializable;
import lombok.Data;

/**
 * The dialog of the goods detail page that asks for the Taobao sign-in.
 */
@Data
public class AuthDialogBean implements Serializable {
    private String title;
    private String desc;
    private String btn;
}
