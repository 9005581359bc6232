/*
 * Serializable data holder with a template number and only a top section, without a bottom
 * section.
 */
package api.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeTemplateBean5 implements Serializable{

    private static final long serialVersionUID = 32922743198988394L;

    private int template;
    private HomeTemplateTopBean top;
}
