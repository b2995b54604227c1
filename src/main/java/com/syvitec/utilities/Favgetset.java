/*
 * Holds one favourite's four columns as strings. title and step_imgs can only be set, while
 * position and main_img can be both set and read.
 */
package com.syvitec.utilities;

/**
 * One row of the "draw" table.
 */
public class Favgetset {

    private String title, step_imgs, position, main_img;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStep_imgs(String step_imgs) {
        this.step_imgs = step_imgs;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMain_img() {
        return main_img;
    }

    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }
}
