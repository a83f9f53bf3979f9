package com.syvolin.tech.entity;

/**
 * Answer of the identity check; the app reads nothing from it.
 */
public class LGAuthenticationEntity {
}
