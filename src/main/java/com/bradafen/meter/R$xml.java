package com.bradafen.meter;

public final class R$xml {

}
