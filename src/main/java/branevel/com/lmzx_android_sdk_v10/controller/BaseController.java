package branevel.com.lmzx_android_sdk_v10.controller;

import java.util.Map;

/**
 * A controller drives one SDK form: it sets the form up, checks it, sends it on, and takes
 * updates published to it through ObservableManager.
 */
public interface BaseController {
    void initiliza();

    boolean isInputValid();

    void toAgreement();

    /**
     * Called through ObservableManager.doLogic. CommPgrAty publishes either the token under
     * OperaterController.TAG or a message under "error".
     */
    void doUpdate(Map<String, Object> map);

    void toNext();
}
