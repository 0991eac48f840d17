package com.bradafen.meter;

public final class R$styleable {
   public static int[] a = new int[]{
      2130903096, 2130903097, 2130903098, 2130903099, 2130903100, 2130903102, 2130903103, 2130903104, 2130903105, 2130903106,
      2130903107
   };
   public static int[] b = new int[]{
      2130903191, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197, 2130903198, 2130903199, 2130903200,
      2130903201
   };
   public static int[] c = new int[0];
   public static int[] d = new int[0];
   public static int[] e = new int[0];
   public static int f = 0;
   public static int g = 1;
   public static int h = 2;
   public static int i = 3;
   public static int j = 4;
   public static int k = 5;
   public static int l = 6;
   public static int m = 7;
   public static int n = 8;
   public static int o = 9;
   public static int p = 10;
   public static int q = 11;
   public static int r = 12;
   public static int s = 13;
   public static int t = 14;
   public static int u = 15;
   public static int v = 16;
   public static int w = 17;
   public static int x = 18;
   public static int y = 19;
   public static int z = 20;
   public static int A = 21;
   public static int[] B = new int[]{2130903789, 2130904005, 2130904006, 2130904235};
   public static int C = 0;
   public static int D = 1;
   public static int E = 3;

}
