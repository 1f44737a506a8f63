package com.raldario.winwin.ui.login;

/**
 * Empty final class with no members or behavior of its own.
 */
public final class LoginStub {
}
