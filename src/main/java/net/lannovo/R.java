package net.lannovo;

public final class R {
}
