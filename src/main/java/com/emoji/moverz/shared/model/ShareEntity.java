package com.emoji.moverz.shared.model;

/**
 * What to share: the link.
 */
public class ShareEntity {
    /**
     * Public with no initializer, so it stays null until a caller assigns it.
     */
    public String links;
}
