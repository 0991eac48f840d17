package com.bradafen.meter;

public final class R$dimen {

}
