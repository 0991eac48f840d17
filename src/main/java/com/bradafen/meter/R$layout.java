package com.bradafen.meter;

public final class R$layout {
   public static int a = 2131427356;
   public static int b = 2131427357;
   public static int c = 2131427358;
   public static int d = 2131427359;
   public static int e = 2131427360;
   public static int f = 2131427361;
   public static int g = 2131427379;
   public static int h = 2131427380;
   public static int i = 2131427381;
   public static int j = 2131427382;
   public static int k = 2131427383;
   public static int l = 2131427384;
   public static int m = 2131427385;
   public static int n = 2131427386;
   public static int o = 2131427387;
   public static int p = 2131427388;
   public static int q = 2131427389;
   public static int r = 2131427390;
   public static int s = 2131427391;
   public static int t = 2131427392;
   public static int u = 2131427393;
   public static int v = 2131427394;
   public static int w = 2131427395;
   public static int x = 2131427396;
   public static int y = 2131427397;
   public static int z = 2131427398;
   public static int A = 2131427399;
   public static int B = 2131427576;
   public static int C = 2131427577;
   public static int D = 2131427578;
   public static int E = 2131427579;
   public static int F = 2131427639;
   public static int G = 2131427640;
   public static int H = 2131427641;
   public static int I = 2131427642;
   public static int J = 2131427643;
   public static int K = 2131427644;

}
