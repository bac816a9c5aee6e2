/*
 * Holds seven boolean flags, six with the bind_ prefix plus identified, each with its own getter
 * and setter.
 */
package com.zenretix.rentcar.entity;

public class PersonalCreditBean {

    /**
     * bind_zhima : true
     * bind_mobile : true
     * bind_taobao : true
     * bind_house : true
     * bind_car : true
     * bind_company : true
     * identified : true
     */

    private boolean bind_zhima;
    /**
     * Every flag is a primitive boolean, so a flag that was never set reads false rather than
     * null.
     */
    private boolean bind_mobile;
    private boolean bind_taobao;
    private boolean bind_house;
    private boolean bind_car;
    private boolean bind_company;
    private boolean identified;

    /**
     * Getters use the is prefix followed by the field name, underscore included, so isBind_zhima
     * reads bind_zhima.
     */
    public boolean isBind_zhima() {
        return bind_zhima;
    }

    public void setBind_zhima(boolean bind_zhima) {
        this.bind_zhima = bind_zhima;
    }

    public boolean isBind_mobile() {
        return bind_mobile;
    }

    public void setBind_mobile(boolean bind_mobile) {
        this.bind_mobile = bind_mobile;
    }

    public boolean isBind_taobao() {
        return bind_taobao;
    }

    public void setBind_taobao(boolean bind_taobao) {
        this.bind_taobao = bind_taobao;
    }

    public boolean isBind_house() {
        return bind_house;
    }

    public void setBind_house(boolean bind_house) {
        this.bind_house = bind_house;
    }

    public boolean isBind_car() {
        return bind_car;
    }

    public void setBind_car(boolean bind_car) {
        this.bind_car = bind_car;
    }

    public boolean isBind_company() {
        return bind_company;
    }

    public void setBind_company(boolean bind_company) {
        this.bind_company = bind_company;
    }

    /**
     * identified is the only flag without the bind_ prefix.
     */
    public boolean isIdentified() {
        return identified;
    }

    public void setIdentified(boolean identified) {
        this.identified = identified;
    }
}
