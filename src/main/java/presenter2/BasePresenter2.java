/*
 * Base for presenters holding a model, which subclasses set in constructors; refresh detaches it.
 */
package presenter2;

import presenter.BaseModel;

public abstract class BasePresenter2 {
    protected BaseModel model;

    public void refresh() {
        model.detach();
    }
}
