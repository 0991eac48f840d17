package com.bradafen.meter;

public final class R$drawable {
   public static int a = 2131165321;
   public static int b = 2131165322;
   public static int c = 2131165323;
   public static int d = 2131165325;
   public static int e = 2131165327;
   public static int f = 2131165350;
   public static int g = 2131165359;
   public static int h = 2131165361;
   public static int i = 2131165362;
   public static int j = 2131165371;
   public static int k = 2131165388;
   public static int l = 2131165392;
   public static int m = 2131165401;
   public static int n = 2131165402;
   public static int o = 2131165731;
   public static int p = 2131165732;
   public static int q = 2131165737;
   public static int r = 2131165746;
   public static int s = 2131165747;

}
