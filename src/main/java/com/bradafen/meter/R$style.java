package com.bradafen.meter;

public final class R$style {
   public static int a = 2131820828;
   public static int b = 2131820838;

}
