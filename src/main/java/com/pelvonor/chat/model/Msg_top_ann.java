package com.pelvonor.chat.model;

/**
 * Empty model class with no fields or methods to hold.
 */
public class Msg_top_ann {
}
