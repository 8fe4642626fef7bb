package com.garvato.core.user;

/**
 * A user's gender as the user profile gives it.
 */
public enum Gender {
    Female,
    Male,
    Unknown,
}
