/*
 * Defines int command codes as named constants, and each name gives the decimal value of its
 * hexadecimal literal. The values fall into four bands by high byte, 0x01, 0x10, 0x12 and 0x20.
 * Within a band they rise in order but jump over some values. The class holds only constants and
 * is used through static references.
 */
package com.yy.mobile.sdkwrapper.yylive;

/**
 * <h6>Service Command Code</h6>
 */
public class ServiceCodes {

    /**
     * Keep the naming rule when adding a code: 0x0101 is 1*256 + 1 = 257, so it is CODE_257, and a
     * new constant's name must be the decimal value of its literal.
     */
    public static final int CODE_256 = 0x0100;
    public static final int CODE_257 = 0x0101;
    public static final int CODE_258 = 0x0102;
    public static final int CODE_259 = 0x0103;

    public static final int CODE_260 = 0x0104;
    public static final int CODE_261 = 0x0105;
    public static final int CODE_262 = 0x0106;
    public static final int CODE_263 = 0x0107;
    public static final int CODE_264 = 0x0108;
    public static final int CODE_265 = 0x0109;


    /**
     * The values jump from 0x0109 (265) to 0x0110 (272); there is no constant here for 266 to 271.
     */
    public static final int CODE_272 = 0x0110;
    public static final int CODE_273 = 0x0111;

    public static final int CODE_274 = 0x0112;
    public static final int CODE_275 = 0x0113;
    public static final int CODE_276 = 0x0114;
    public static final int CODE_277 = 0x0115;
    public static final int CODE_278 = 0x0116;
    public static final int CODE_279 = 0x0117;
    public static final int CODE_280 = 0x0118;
    public static final int CODE_281 = 0x0119;
    public static final int CODE_282 = 0x011a;
    public static final int CODE_283 = 0x011b;
    public static final int CODE_284 = 0x011c;
    public static final int CODE_285 = 0x011d;
    public static final int CODE_286 = 0x011e;
    public static final int CODE_287 = 0x011f;
    public static final int CODE_288 = 0x0120;
    public static final int CODE_289 = 0x0121;

    public static final int CODE_290 = 0x0122;

    public static final int CODE_291 = 0x0123;
    public static final int CODE_292 = 0x0124;
    public static final int CODE_293 = 0x0125;
    public static final int CODE_294 = 0x0126;
    public static final int CODE_295 = 0x0127;
    public static final int CODE_296 = 0x0128;
    public static final int CODE_297 = 0x0129;
    /**
     * 0x0130 is 256 + 3*16 = 304, and the run picks up again at 0x0132 = 306.
     */
    public static final int CODE_304 = 0x0130;
    public static final int CODE_306 = 0x0132;
    public static final int CODE_307 = 0x0133;
    public static final int CODE_308 = 0x0134;
    public static final int CODE_309 = 0x0135;
    public static final int CODE_310 = 0x0136;
    public static final int CODE_311 = 0x0137;
    public static final int CODE_312 = 0x0138;
    public static final int CODE_313 = 0x0139;
    public static final int CODE_314 = 0x013a;
    public static final int CODE_315 = 0x013b;
    public static final int CODE_316 = 0x013c;
    public static final int CODE_317 = 0x013d;
    public static final int CODE_318 = 0x013e;
    public static final int CODE_319 = 0x013f;
    public static final int CODE_320 = 0x0140;
    public static final int CODE_321 = 0x0141;
    public static final int CODE_322 = 0x0142;
    public static final int CODE_323 = 0x0143;

    public static final int CODE_324 = 0x0144;
    public static final int CODE_325 = 0x0145;


    public static final int CODE_326 = 0x0146;
    public static final int CODE_327 = 0x0147;
    /**
     * Jumps from 0x0147 (327) to 0x0151 = 256 + 5*16 + 1 = 337.
     */
    public static final int CODE_337 = 0x0151;
    public static final int CODE_338 = 0x0152;
    public static final int CODE_339 = 0x0153;
    public static final int CODE_340 = 0x0154;
    public static final int CODE_341 = 0x0155;
    public static final int CODE_342 = 0x0156;
    /**
     * 0x0180 = 256 + 8*16 = 384; the next value is 0x0183 = 387.
     */
    public static final int CODE_384 = 0x0180;
    public static final int CODE_387 = 0x0183;
    public static final int CODE_388 = 0x0184;

    public static final int CODE_389 = 0x0185;
    public static final int CODE_390 = 0x0186;
    public static final int CODE_391 = 0x0187;

    public static final int CODE_392  = 0x0188;
    public static final int CODE_393 = 0x0189;
    /**
     * 0x0190 = 256 + 9*16 = 400.
     */
    public static final int CODE_400 = 0x0190;
    public static final int CODE_401 = 0x0191;






    /**
     * Second band: 0x1000 = 16*256 = 4096, again named by its decimal value.
     */
    public static final int CODE_4096 = 0x1000;
    public static final int CODE_4097 = 0x1001;
    public static final int CODE_4098 = 0x1002;
    public static final int CODE_4099 = 0x1003;

    public static final int CODE_4100 = 0x1004;
    public static final int CODE_4101 = 0x1005;
    public static final int CODE_4102 = 0x1006;
    public static final int CODE_4103 = 0x1007;
    public static final int CODE_4104 = 0x1008;
    public static final int CODE_4105 = 0x1009;

    /**
     * 0x1010 = 4096 + 16 = 4112, following 0x1009 = 4105.
     */
    public static final int CODE_4112 = 0x1010;
    public static final int CODE_4113 = 0x1011;
    public static final int CODE_4114 = 0x1012;
    public static final int CODE_4115 = 0x1013;

    public static final int CODE_4116 = 0x1014;
    public static final int CODE_4117 = 0x1015;

    public static final int CODE_4118 = 0x1016;

    public static final int CODE_4119 = 0x1017;
    public static final int CODE_4120 = 0x1018;
    public static final int CODE_4121 = 0x1019;

    /**
     * 0x1200 = 18*256 = 4608 is the only value in its band.
     */
    public static final int CODE_4608 = 0x1200;

    /**
     * The last band starts at 0x2000 = 32*256 = 8192.
     */
    public static final int CODE_8192 = 0x2000;
    public static final int CODE_8193 = 0x2001;
    public static final int CODE_8194 = 0x2002;
    public static final int CODE_8195 = 0x2003;
    public static final int CODE_8196 = 0x2004;
    public static final int CODE_8197 = 0x2005;

    /**
     * 0x2011 = 8192 + 17 = 8209, following 0x2005 = 8197.
     */
    public static final int CODE_8209 = 0x2011;
    public static final int CODE_8210= 0x2012;

    public static final int CODE_8211= 0x2013;
    public static final int CODE_8212= 0x2014;
    public static final int CODE_8213= 0x2015;

    public static final int CODE_8214= 0x2016;
    public static final int CODE_8215= 0x2017;
    public static final int CODE_8216= 0x2018;
    public static final int CODE_8217= 0x2019;

    /**
     * 0x2020 = 8192 + 32 = 8224.
     */
    public static final int CODE_8224= 0x2020;
    public static final int CODE_8225= 0x2021;

}
