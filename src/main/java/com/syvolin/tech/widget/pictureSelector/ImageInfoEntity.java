package com.syvolin.tech.widget.pictureSelector;

/**
 * One cell of a picture grid; true marks the "add a picture" cell.
 */
public class ImageInfoEntity {
    private final boolean add;

    public ImageInfoEntity(boolean add) {
        this.add = add;
    }
}
