package nl.elmeno.tmobile.connectivitysdk;

public final class R {}
