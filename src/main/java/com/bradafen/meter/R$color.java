package com.bradafen.meter;

public final class R$color {
   public static int a = 2131034162;
   public static int b = 2131034166;
   public static int c = 2131034779;
   public static int d = 2131034793;
   public static int e = 2131034820;
   public static int f = 2131034895;

}
