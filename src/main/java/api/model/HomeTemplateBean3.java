/*
 * Serializable Lombok data holder pairing a template number with one top section and one bottom
 * section.
 */
package api.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeTemplateBean3 implements Serializable{

    private static final long serialVersionUID = 465435888700684503L;

    private int template;
    private HomeTemplateTopBean top;
    private HomeTemplateBottomBean bottom;
}
