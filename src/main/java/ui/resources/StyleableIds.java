/*
 * Holds fixed lookup data as 426 int index constants and 135 int arrays, all static and final,
 * with no methods and no other state. Each index constant is a plain position number, and the
 * class never pairs an index with an array, so the names alone do not show which array a constant
 * points into. The index constants are compile-time constants and are copied into every class that
 * reads them. The arrays are built once when the class is initialised, and each field then refers
 * to that one array for every reader. Inserting, removing or reordering an entry in an array moves
 * every later value to a new position, under any index that points past it.
 */
package ui.resources;

/**
 * Attribute arrays for styleable resources and the indices of single attributes within them.
 */
public final class StyleableIds {
    /**
     * Every ATTR_INDEX_n initializer is a literal, so each one is a compile-time constant. javac
     * copies the value into any class that reads it, so a value changed here reaches those classes
     * only when they are recompiled too. An index of 18, as here, is in range for any array of at
     * least 19 entries, STYLEABLE_1 with its 29 among them, and throws
     * ArrayIndexOutOfBoundsException on a shorter one.
     */
    public static final int ATTR_INDEX_1 = 18;
    /**
     * Values repeat freely across these constants. The 3 here is also the value of ATTR_INDEX_6
     * and ATTR_INDEX_17, but equal numbers do not mean equal entries, because each constant counts
     * positions in whichever array it is used with.
     */
    public static final int ATTR_INDEX_2 = 3;
    /**
     * Position 0 is valid against every non-empty array below, but throws on STYLEABLE_4, which
     * has no entries. Equal constants such as ATTR_INDEX_3 and ATTR_INDEX_7, both 0, cannot both
     * be case labels in one switch, since javac rejects a duplicate case label.
     */
    public static final int ATTR_INDEX_3 = 0;
    public static final int ATTR_INDEX_4 = 1;
    public static final int ATTR_INDEX_5 = 5;
    public static final int ATTR_INDEX_6 = 3;
    public static final int ATTR_INDEX_7 = 0;
    public static final int ATTR_INDEX_8 = 2;
    public static final int ATTR_INDEX_9 = 11;
    /**
     * An index of 65 needs an array of at least 66 entries. It falls inside STYLEABLE_18, which
     * has 127 entries, but it would throw against STYLEABLE_1, whose last position is 28.
     */
    public static final int ATTR_INDEX_10 = 65;
    public static final int ATTR_INDEX_11 = 19;
    public static final int ATTR_INDEX_12 = 4;
    public static final int ATTR_INDEX_13 = 1;
    /**
     * Read with 2, STYLEABLE_1 gives 2130968659 while STYLEABLE_5 gives 2130968854, so the same
     * index picks unrelated values from different arrays.
     */
    public static final int ATTR_INDEX_14 = 2;
    public static final int ATTR_INDEX_15 = 6;
    public static final int ATTR_INDEX_16 = 4;
    public static final int ATTR_INDEX_17 = 3;
    public static final int ATTR_INDEX_18 = 12;
    /**
     * 66 is the largest value among all the index constants, so an array needs at least 67 entries
     * for it to be in range. STYLEABLE_63 and STYLEABLE_125 have exactly 67, which makes 66 their
     * last position, and STYLEABLE_18 has room to spare.
     */
    public static final int ATTR_INDEX_19 = 66;
    public static final int ATTR_INDEX_20 = 20;
    public static final int ATTR_INDEX_21 = 5;
    public static final int ATTR_INDEX_22 = 7;
    public static final int ATTR_INDEX_23 = 5;
    public static final int ATTR_INDEX_24 = 4;
    /**
     * Used with STYLEABLE_1, index 13 reads 2130969169, yet STYLEABLE_5 holds that same value at
     * position 3. An index therefore cannot be carried from one array to another, even when both
     * arrays contain the value.
     */
    public static final int ATTR_INDEX_25 = 13;
    public static final int ATTR_INDEX_26 = 6;
    public static final int ATTR_INDEX_27 = 0;
    public static final int ATTR_INDEX_28 = 0;
    public static final int ATTR_INDEX_29 = 11;
    public static final int ATTR_INDEX_30 = 6;
    public static final int ATTR_INDEX_31 = 5;
    public static final int ATTR_INDEX_32 = 14;
    public static final int ATTR_INDEX_33 = 0;
    public static final int ATTR_INDEX_34 = 0;
    public static final int ATTR_INDEX_35 = 1;
    public static final int ATTR_INDEX_36 = 1;
    public static final int ATTR_INDEX_37 = 12;
    public static final int ATTR_INDEX_38 = 7;
    public static final int ATTR_INDEX_39 = 6;
    public static final int ATTR_INDEX_40 = 15;
    public static final int ATTR_INDEX_41 = 1;
    public static final int ATTR_INDEX_42 = 1;
    public static final int ATTR_INDEX_43 = 3;
    public static final int ATTR_INDEX_44 = 2;
    public static final int ATTR_INDEX_45 = 2;
    public static final int ATTR_INDEX_46 = 8;
    public static final int ATTR_INDEX_47 = 0;
    public static final int ATTR_INDEX_48 = 7;
    /**
     * Index 16 reads 2130969917 from STYLEABLE_59. In STYLEABLE_61 that value is at 17, and
     * position 16 holds 2130969916 instead.
     */
    public static final int ATTR_INDEX_49 = 16;
    public static final int ATTR_INDEX_50 = 2;
    public static final int ATTR_INDEX_51 = 2;
    public static final int ATTR_INDEX_52 = 0;
    public static final int ATTR_INDEX_53 = 3;
    public static final int ATTR_INDEX_54 = 3;
    public static final int ATTR_INDEX_55 = 0;
    public static final int ATTR_INDEX_56 = 9;
    public static final int ATTR_INDEX_57 = 8;
    public static final int ATTR_INDEX_58 = 17;
    public static final int ATTR_INDEX_59 = 3;
    public static final int ATTR_INDEX_60 = 0;
    public static final int ATTR_INDEX_61 = 1;
    public static final int ATTR_INDEX_62 = 4;
    public static final int ATTR_INDEX_63 = 4;
    public static final int ATTR_INDEX_64 = 1;
    public static final int ATTR_INDEX_65 = 10;
    public static final int ATTR_INDEX_66 = 0;
    public static final int ATTR_INDEX_67 = 9;
    public static final int ATTR_INDEX_68 = 18;
    public static final int ATTR_INDEX_69 = 4;
    public static final int ATTR_INDEX_70 = 1;
    public static final int ATTR_INDEX_71 = 5;
    public static final int ATTR_INDEX_72 = 5;
    public static final int ATTR_INDEX_73 = 2;
    public static final int ATTR_INDEX_74 = 11;
    public static final int ATTR_INDEX_75 = 10;
    public static final int ATTR_INDEX_76 = 19;
    public static final int ATTR_INDEX_77 = 5;
    public static final int ATTR_INDEX_78 = 2;
    public static final int ATTR_INDEX_79 = 0;
    public static final int ATTR_INDEX_80 = 6;
    public static final int ATTR_INDEX_81 = 6;
    public static final int ATTR_INDEX_82 = 12;
    public static final int ATTR_INDEX_83 = 11;
    public static final int ATTR_INDEX_84 = 20;
    public static final int ATTR_INDEX_85 = 6;
    public static final int ATTR_INDEX_86 = 3;
    public static final int ATTR_INDEX_87 = 1;
    public static final int ATTR_INDEX_88 = 7;
    public static final int ATTR_INDEX_89 = 7;
    public static final int ATTR_INDEX_90 = 13;
    public static final int ATTR_INDEX_91 = 0;
    public static final int ATTR_INDEX_92 = 12;
    /**
     * 21 is the last valid position in both STYLEABLE_17 and STYLEABLE_23, which have 22 entries
     * each. Adding one entry anywhere before the end of either would push its final value to 22.
     */
    public static final int ATTR_INDEX_93 = 21;
    public static final int ATTR_INDEX_94 = 7;
    public static final int ATTR_INDEX_95 = 4;
    public static final int ATTR_INDEX_96 = 2;
    public static final int ATTR_INDEX_97 = 8;
    public static final int ATTR_INDEX_98 = 8;
    public static final int ATTR_INDEX_99 = 0;
    public static final int ATTR_INDEX_100 = 1;
    public static final int ATTR_INDEX_101 = 13;
    public static final int ATTR_INDEX_102 = 22;
    public static final int ATTR_INDEX_103 = 8;
    public static final int ATTR_INDEX_104 = 5;
    public static final int ATTR_INDEX_105 = 9;
    public static final int ATTR_INDEX_106 = 9;
    public static final int ATTR_INDEX_107 = 1;
    public static final int ATTR_INDEX_108 = 2;
    public static final int ATTR_INDEX_109 = 14;
    public static final int ATTR_INDEX_110 = 23;
    public static final int ATTR_INDEX_111 = 9;
    public static final int ATTR_INDEX_112 = 6;
    public static final int ATTR_INDEX_113 = 0;
    public static final int ATTR_INDEX_114 = 10;
    public static final int ATTR_INDEX_115 = 10;
    public static final int ATTR_INDEX_116 = 0;
    public static final int ATTR_INDEX_117 = 3;
    public static final int ATTR_INDEX_118 = 15;
    public static final int ATTR_INDEX_119 = 24;
    public static final int ATTR_INDEX_120 = 10;
    public static final int ATTR_INDEX_121 = 7;
    public static final int ATTR_INDEX_122 = 1;
    public static final int ATTR_INDEX_123 = 11;
    public static final int ATTR_INDEX_124 = 11;
    public static final int ATTR_INDEX_125 = 0;
    public static final int ATTR_INDEX_126 = 1;
    public static final int ATTR_INDEX_127 = 4;
    public static final int ATTR_INDEX_128 = 16;
    public static final int ATTR_INDEX_129 = 25;
    public static final int ATTR_INDEX_130 = 11;
    public static final int ATTR_INDEX_131 = 8;
    public static final int ATTR_INDEX_132 = 2;
    public static final int ATTR_INDEX_133 = 12;
    public static final int ATTR_INDEX_134 = 12;
    public static final int ATTR_INDEX_135 = 1;
    public static final int ATTR_INDEX_136 = 2;
    public static final int ATTR_INDEX_137 = 5;
    public static final int ATTR_INDEX_138 = 17;
    public static final int ATTR_INDEX_139 = 26;
    public static final int ATTR_INDEX_140 = 9;
    public static final int ATTR_INDEX_141 = 3;
    public static final int ATTR_INDEX_142 = 15;
    public static final int ATTR_INDEX_143 = 13;
    public static final int ATTR_INDEX_144 = 3;
    public static final int ATTR_INDEX_145 = 6;
    public static final int ATTR_INDEX_146 = 18;
    public static final int ATTR_INDEX_147 = 27;
    public static final int ATTR_INDEX_148 = 10;
    public static final int ATTR_INDEX_149 = 4;
    public static final int ATTR_INDEX_150 = 16;
    public static final int ATTR_INDEX_151 = 14;
    public static final int ATTR_INDEX_152 = 0;
    public static final int ATTR_INDEX_153 = 4;
    public static final int ATTR_INDEX_154 = 7;
    public static final int ATTR_INDEX_155 = 19;
    public static final int ATTR_INDEX_156 = 28;
    public static final int ATTR_INDEX_157 = 0;
    public static final int ATTR_INDEX_158 = 11;
    public static final int ATTR_INDEX_159 = 5;
    public static final int ATTR_INDEX_160 = 15;
    public static final int ATTR_INDEX_161 = 1;
    public static final int ATTR_INDEX_162 = 5;
    public static final int ATTR_INDEX_163 = 8;
    public static final int ATTR_INDEX_164 = 20;
    public static final int ATTR_INDEX_165 = 29;
    public static final int ATTR_INDEX_166 = 1;
    public static final int ATTR_INDEX_167 = 12;
    public static final int ATTR_INDEX_168 = 6;
    public static final int ATTR_INDEX_169 = 0;
    public static final int ATTR_INDEX_170 = 16;
    public static final int ATTR_INDEX_171 = 2;
    public static final int ATTR_INDEX_172 = 6;
    public static final int ATTR_INDEX_173 = 9;
    public static final int ATTR_INDEX_174 = 21;
    public static final int ATTR_INDEX_175 = 30;
    public static final int ATTR_INDEX_176 = 2;
    public static final int ATTR_INDEX_177 = 13;
    public static final int ATTR_INDEX_178 = 7;
    public static final int ATTR_INDEX_179 = 19;
    public static final int ATTR_INDEX_180 = 7;
    public static final int ATTR_INDEX_181 = 22;
    public static final int ATTR_INDEX_182 = 31;
    public static final int ATTR_INDEX_183 = 3;
    public static final int ATTR_INDEX_184 = 14;
    public static final int ATTR_INDEX_185 = 8;
    public static final int ATTR_INDEX_186 = 0;
    public static final int ATTR_INDEX_187 = 20;
    public static final int ATTR_INDEX_188 = 0;
    public static final int ATTR_INDEX_189 = 8;
    public static final int ATTR_INDEX_190 = 0;
    public static final int ATTR_INDEX_191 = 23;
    public static final int ATTR_INDEX_192 = 32;
    public static final int ATTR_INDEX_193 = 4;
    public static final int ATTR_INDEX_194 = 15;
    public static final int ATTR_INDEX_195 = 9;
    public static final int ATTR_INDEX_196 = 1;
    public static final int ATTR_INDEX_197 = 1;
    public static final int ATTR_INDEX_198 = 9;
    public static final int ATTR_INDEX_199 = 1;
    public static final int ATTR_INDEX_200 = 24;
    public static final int ATTR_INDEX_201 = 33;
    public static final int ATTR_INDEX_202 = 5;
    public static final int ATTR_INDEX_203 = 16;
    public static final int ATTR_INDEX_204 = 10;
    public static final int ATTR_INDEX_205 = 0;
    public static final int ATTR_INDEX_206 = 2;
    public static final int ATTR_INDEX_207 = 10;
    public static final int ATTR_INDEX_208 = 2;
    public static final int ATTR_INDEX_209 = 25;
    public static final int ATTR_INDEX_210 = 34;
    public static final int ATTR_INDEX_211 = 6;
    public static final int ATTR_INDEX_212 = 17;
    public static final int ATTR_INDEX_213 = 11;
    public static final int ATTR_INDEX_214 = 1;
    public static final int ATTR_INDEX_215 = 11;
    public static final int ATTR_INDEX_216 = 3;
    public static final int ATTR_INDEX_217 = 35;
    public static final int ATTR_INDEX_218 = 7;
    public static final int ATTR_INDEX_219 = 18;
    public static final int ATTR_INDEX_220 = 12;
    public static final int ATTR_INDEX_221 = 2;
    public static final int ATTR_INDEX_222 = 0;
    public static final int ATTR_INDEX_223 = 12;
    public static final int ATTR_INDEX_224 = 4;
    public static final int ATTR_INDEX_225 = 0;
    public static final int ATTR_INDEX_226 = 36;
    public static final int ATTR_INDEX_227 = 8;
    public static final int ATTR_INDEX_228 = 19;
    public static final int ATTR_INDEX_229 = 13;
    public static final int ATTR_INDEX_230 = 0;
    public static final int ATTR_INDEX_231 = 1;
    public static final int ATTR_INDEX_232 = 13;
    public static final int ATTR_INDEX_233 = 5;
    public static final int ATTR_INDEX_234 = 1;
    public static final int ATTR_INDEX_235 = 37;
    public static final int ATTR_INDEX_236 = 9;
    public static final int ATTR_INDEX_237 = 20;
    public static final int ATTR_INDEX_238 = 14;
    /**
     * An index of 1 is out of range for every one-entry array, such as STYLEABLE_2, STYLEABLE_43
     * or STYLEABLE_134, whose only value sits at 0.
     */
    public static final int ATTR_INDEX_239 = 1;
    public static final int ATTR_INDEX_240 = 1;
    public static final int ATTR_INDEX_241 = 14;
    public static final int ATTR_INDEX_242 = 6;
    public static final int ATTR_INDEX_243 = 2;
    public static final int ATTR_INDEX_244 = 38;
    public static final int ATTR_INDEX_245 = 10;
    public static final int ATTR_INDEX_246 = 21;
    public static final int ATTR_INDEX_247 = 15;
    public static final int ATTR_INDEX_248 = 2;
    public static final int ATTR_INDEX_249 = 2;
    public static final int ATTR_INDEX_250 = 0;
    public static final int ATTR_INDEX_251 = 15;
    public static final int ATTR_INDEX_252 = 9;
    public static final int ATTR_INDEX_253 = 3;
    public static final int ATTR_INDEX_254 = 39;
    public static final int ATTR_INDEX_255 = 11;
    public static final int ATTR_INDEX_256 = 22;
    public static final int ATTR_INDEX_257 = 16;
    public static final int ATTR_INDEX_258 = 3;
    public static final int ATTR_INDEX_259 = 1;
    public static final int ATTR_INDEX_260 = 16;
    public static final int ATTR_INDEX_261 = 10;
    public static final int ATTR_INDEX_262 = 4;
    public static final int ATTR_INDEX_263 = 40;
    public static final int ATTR_INDEX_264 = 23;
    public static final int ATTR_INDEX_265 = 17;
    public static final int ATTR_INDEX_266 = 4;
    public static final int ATTR_INDEX_267 = 2;
    public static final int ATTR_INDEX_268 = 17;
    public static final int ATTR_INDEX_269 = 5;
    public static final int ATTR_INDEX_270 = 41;
    public static final int ATTR_INDEX_271 = 0;
    public static final int ATTR_INDEX_272 = 24;
    public static final int ATTR_INDEX_273 = 18;
    public static final int ATTR_INDEX_274 = 6;
    public static final int ATTR_INDEX_275 = 3;
    public static final int ATTR_INDEX_276 = 18;
    public static final int ATTR_INDEX_277 = 6;
    public static final int ATTR_INDEX_278 = 42;
    public static final int ATTR_INDEX_279 = 1;
    public static final int ATTR_INDEX_280 = 25;
    public static final int ATTR_INDEX_281 = 19;
    public static final int ATTR_INDEX_282 = 7;
    public static final int ATTR_INDEX_283 = 4;
    public static final int ATTR_INDEX_284 = 19;
    public static final int ATTR_INDEX_285 = 7;
    public static final int ATTR_INDEX_286 = 43;
    public static final int ATTR_INDEX_287 = 26;
    public static final int ATTR_INDEX_288 = 20;
    public static final int ATTR_INDEX_289 = 8;
    public static final int ATTR_INDEX_290 = 20;
    public static final int ATTR_INDEX_291 = 0;
    public static final int ATTR_INDEX_292 = 8;
    public static final int ATTR_INDEX_293 = 44;
    public static final int ATTR_INDEX_294 = 0;
    public static final int ATTR_INDEX_295 = 27;
    public static final int ATTR_INDEX_296 = 21;
    public static final int ATTR_INDEX_297 = 9;
    public static final int ATTR_INDEX_298 = 21;
    public static final int ATTR_INDEX_299 = 1;
    public static final int ATTR_INDEX_300 = 9;
    public static final int ATTR_INDEX_301 = 45;
    public static final int ATTR_INDEX_302 = 1;
    public static final int ATTR_INDEX_303 = 28;
    public static final int ATTR_INDEX_304 = 22;
    public static final int ATTR_INDEX_305 = 3;
    public static final int ATTR_INDEX_306 = 22;
    public static final int ATTR_INDEX_307 = 2;
    public static final int ATTR_INDEX_308 = 10;
    public static final int ATTR_INDEX_309 = 46;
    public static final int ATTR_INDEX_310 = 2;
    public static final int ATTR_INDEX_311 = 29;
    public static final int ATTR_INDEX_312 = 4;
    public static final int ATTR_INDEX_313 = 0;
    public static final int ATTR_INDEX_314 = 23;
    public static final int ATTR_INDEX_315 = 3;
    public static final int ATTR_INDEX_316 = 12;
    public static final int ATTR_INDEX_317 = 47;
    public static final int ATTR_INDEX_318 = 0;
    public static final int ATTR_INDEX_319 = 3;
    public static final int ATTR_INDEX_320 = 30;
    public static final int ATTR_INDEX_321 = 0;
    public static final int ATTR_INDEX_322 = 5;
    public static final int ATTR_INDEX_323 = 1;
    public static final int ATTR_INDEX_324 = 24;
    public static final int ATTR_INDEX_325 = 4;
    public static final int ATTR_INDEX_326 = 14;
    public static final int ATTR_INDEX_327 = 48;
    public static final int ATTR_INDEX_328 = 1;
    public static final int ATTR_INDEX_329 = 4;
    public static final int ATTR_INDEX_330 = 31;
    public static final int ATTR_INDEX_331 = 1;
    public static final int ATTR_INDEX_332 = 2;
    public static final int ATTR_INDEX_333 = 25;
    public static final int ATTR_INDEX_334 = 5;
    public static final int ATTR_INDEX_335 = 49;
    public static final int ATTR_INDEX_336 = 2;
    public static final int ATTR_INDEX_337 = 5;
    public static final int ATTR_INDEX_338 = 32;
    public static final int ATTR_INDEX_339 = 3;
    public static final int ATTR_INDEX_340 = 26;
    public static final int ATTR_INDEX_341 = 6;
    public static final int ATTR_INDEX_342 = 0;
    public static final int ATTR_INDEX_343 = 50;
    public static final int ATTR_INDEX_344 = 3;
    public static final int ATTR_INDEX_345 = 6;
    public static final int ATTR_INDEX_346 = 33;
    public static final int ATTR_INDEX_347 = 4;
    public static final int ATTR_INDEX_348 = 27;
    public static final int ATTR_INDEX_349 = 7;
    public static final int ATTR_INDEX_350 = 51;
    public static final int ATTR_INDEX_351 = 4;
    public static final int ATTR_INDEX_352 = 7;
    public static final int ATTR_INDEX_353 = 34;
    public static final int ATTR_INDEX_354 = 5;
    public static final int ATTR_INDEX_355 = 30;
    public static final int ATTR_INDEX_356 = 0;
    public static final int ATTR_INDEX_357 = 52;
    public static final int ATTR_INDEX_358 = 5;
    public static final int ATTR_INDEX_359 = 8;
    public static final int ATTR_INDEX_360 = 35;
    public static final int ATTR_INDEX_361 = 6;
    public static final int ATTR_INDEX_362 = 31;
    public static final int ATTR_INDEX_363 = 1;
    public static final int ATTR_INDEX_364 = 53;
    public static final int ATTR_INDEX_365 = 6;
    public static final int ATTR_INDEX_366 = 9;
    public static final int ATTR_INDEX_367 = 36;
    public static final int ATTR_INDEX_368 = 7;
    public static final int ATTR_INDEX_369 = 0;
    public static final int ATTR_INDEX_370 = 32;
    public static final int ATTR_INDEX_371 = 2;
    public static final int ATTR_INDEX_372 = 54;
    public static final int ATTR_INDEX_373 = 7;
    public static final int ATTR_INDEX_374 = 10;
    public static final int ATTR_INDEX_375 = 37;
    public static final int ATTR_INDEX_376 = 8;
    public static final int ATTR_INDEX_377 = 1;
    public static final int ATTR_INDEX_378 = 33;
    public static final int ATTR_INDEX_379 = 3;
    public static final int ATTR_INDEX_380 = 55;
    public static final int ATTR_INDEX_381 = 11;
    public static final int ATTR_INDEX_382 = 39;
    public static final int ATTR_INDEX_383 = 9;
    public static final int ATTR_INDEX_384 = 2;
    public static final int ATTR_INDEX_385 = 34;
    public static final int ATTR_INDEX_386 = 4;
    public static final int ATTR_INDEX_387 = 56;
    public static final int ATTR_INDEX_388 = 12;
    public static final int ATTR_INDEX_389 = 40;
    public static final int ATTR_INDEX_390 = 3;
    public static final int ATTR_INDEX_391 = 5;
    public static final int ATTR_INDEX_392 = 59;
    public static final int ATTR_INDEX_393 = 0;
    public static final int ATTR_INDEX_394 = 13;
    public static final int ATTR_INDEX_395 = 41;
    public static final int ATTR_INDEX_396 = 0;
    public static final int ATTR_INDEX_397 = 4;
    public static final int ATTR_INDEX_398 = 6;
    public static final int ATTR_INDEX_399 = 60;
    public static final int ATTR_INDEX_400 = 1;
    public static final int ATTR_INDEX_401 = 14;
    public static final int ATTR_INDEX_402 = 1;
    public static final int ATTR_INDEX_403 = 7;
    public static final int ATTR_INDEX_404 = 61;
    public static final int ATTR_INDEX_405 = 2;
    public static final int ATTR_INDEX_406 = 15;
    public static final int ATTR_INDEX_407 = 0;
    public static final int ATTR_INDEX_408 = 2;
    public static final int ATTR_INDEX_409 = 0;
    public static final int ATTR_INDEX_410 = 8;
    public static final int ATTR_INDEX_411 = 62;
    public static final int ATTR_INDEX_412 = 16;
    public static final int ATTR_INDEX_413 = 1;
    public static final int ATTR_INDEX_414 = 3;
    public static final int ATTR_INDEX_415 = 1;
    public static final int ATTR_INDEX_416 = 0;
    public static final int ATTR_INDEX_417 = 9;
    public static final int ATTR_INDEX_418 = 63;
    public static final int ATTR_INDEX_419 = 17;
    public static final int ATTR_INDEX_420 = 2;
    public static final int ATTR_INDEX_421 = 0;
    public static final int ATTR_INDEX_422 = 4;
    public static final int ATTR_INDEX_423 = 2;
    public static final int ATTR_INDEX_424 = 1;
    public static final int ATTR_INDEX_425 = 10;
    /**
     * This last index constant, 64, is in range only for arrays of 65 or more entries, such as
     * STYLEABLE_18, STYLEABLE_63 and STYLEABLE_125.
     */
    public static final int ATTR_INDEX_426 = 64;
    /**
     * Its 29 entries fill positions 0 to 28 in ascending order, so Arrays.binarySearch can find a
     * value's position directly; for example, 2130969036 is found at 12. Inserting or removing an
     * entry shifts every later entry, which changes what an unchanged index constant reads.
     */
    public static final int[] STYLEABLE_1 = {
            2130968651, 2130968658, 2130968659, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928,
            2130968929, 2130968970, 2130968991, 2130968992, 2130969036, 2130969169, 2130969176, 2130969185,
            2130969186, 2130969195, 2130969208, 2130969230, 2130969370, 2130969491, 2130969564, 2130969572,
            2130969573, 2130969710, 2130969714, 2130969837, 2130969850
    };
    /**
     * A one-entry array accepts only index 0. Its value also opens STYLEABLE_40, STYLEABLE_65 and
     * STYLEABLE_96, so index 0 reads the same number from all four arrays while every other
     * position differs.
     */
    public static final int[] STYLEABLE_2 = {16842931};
    /**
     * Its only value, 16843071, is at position 0 of STYLEABLE_25 and at 11 of STYLEABLE_35, so the
     * same number needs a different index in each array.
     */
    public static final int[] STYLEABLE_3 = {16843071};
    /**
     * This array has length 0. A loop over it runs zero times, and reading it at any index, 0
     * included, throws ArrayIndexOutOfBoundsException. The final modifier fixes only which array
     * the field refers to, and that one array is shared by every class that reads the field.
     */
    public static final int[] STYLEABLE_4 = {};
    /**
     * Its first two values match STYLEABLE_1 at positions 0 and 1, but the arrays part ways from
     * position 2: 2130968854 here against 2130968659 there. 2130969169 is at 3 here but at 13 in
     * STYLEABLE_1.
     */
    public static final int[] STYLEABLE_5 = {
            2130968651, 2130968658, 2130968854, 2130969169, 2130969714, 2130969850
    };
    public static final int[] STYLEABLE_6 = {2130969064, 2130969215};
    public static final int[] STYLEABLE_7 = {
            16842994, 2130968728, 2130968729, 2130969358, 2130969359, 2130969487, 2130969664, 2130969670
    };
    /**
     * Its six values are the same, in the same order, as STYLEABLE_116. Each array initializer
     * creates its own array, so the two fields compare equal under Arrays.equals but not under ==,
     * and a write into one leaves the other unchanged.
     */
    public static final int[] STYLEABLE_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 sits at 1 here and at 0 in STYLEABLE_10 and STYLEABLE_117, so reading it takes
     * index 1 in this array and index 0 in those two.
     */
    public static final int[] STYLEABLE_9 = {16842960, 16843161};
    public static final int[] STYLEABLE_10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * 2130969036 is at position 3 here, after three smaller entries. The same value is at 0 in
     * STYLEABLE_43 and at 1 in STYLEABLE_44.
     */
    public static final int[] STYLEABLE_11 = {16842964, 16843919, 16844096, 2130969036, 2130969065, 2130969348, 2130969349, 2130969700};
    public static final int[] STYLEABLE_12 = {2130969694, 2130969695, 2130969697, 2130969698};
    public static final int[] STYLEABLE_13 = {2130969343, 2130969344, 2130969345};
    public static final int[] STYLEABLE_14 = {16843033, 2130969684, 2130969835, 2130969836};
    public static final int[] STYLEABLE_15 = {16843074, 2130969824, 2130969825, 2130969826};
    /**
     * 16842804 opens this array and also STYLEABLE_17, STYLEABLE_26, STYLEABLE_81, STYLEABLE_126
     * and STYLEABLE_128, so index 0 returns that same value from each of these six.
     */
    public static final int[] STYLEABLE_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 entries, positions 0 to 21. Its tail shares values with STYLEABLE_123 at other positions:
     * 2130969137 is at 16 here and 12 there, and 2130969755 is at 20 here and 14 there.
     */
    public static final int[] STYLEABLE_17 = {
            16842804, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130969004, 2130969005,
            2130969006, 2130969007, 2130969009, 2130969010, 2130969011, 2130969012, 2130969040, 2130969106,
            2130969137, 2130969146, 2130969267, 2130969351, 2130969755, 2130969806
    };
    /**
     * With 127 entries, positions 0 to 126, this is the longest array in the class, and every
     * index constant, the largest being 66, falls inside it. Being in range of this array does not
     * make a constant belong to it.
     */
    public static final int[] STYLEABLE_18 = {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968614, 2130968619, 2130968620, 2130968621, 2130968622, 2130968641,
            2130968696, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968731, 2130968732,
            2130968804, 2130968814, 2130968867, 2130968868, 2130968869, 2130968871, 2130968872, 2130968873,
            2130968874, 2130968891, 2130968893, 2130968904, 2130968941, 2130968987, 2130968988, 2130968989,
            2130968994, 2130968999, 2130969016, 2130969017, 2130969020, 2130969021, 2130969022, 2130969185,
            2130969206, 2130969354, 2130969355, 2130969356, 2130969357, 2130969360, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969540, 2130969541,
            2130969542, 2130969563, 2130969565, 2130969586, 2130969588, 2130969589, 2130969590, 2130969621,
            2130969623, 2130969624, 2130969625, 2130969681, 2130969682, 2130969721, 2130969778, 2130969780,
            2130969781, 2130969782, 2130969784, 2130969785, 2130969786, 2130969787, 2130969794, 2130969795,
            2130969854, 2130969855, 2130969857, 2130969858, 2130969911, 2130969929, 2130969930, 2130969931,
            2130969932, 2130969933, 2130969934, 2130969935, 2130969936, 2130969937, 2130969938
    };
    public static final int[] STYLEABLE_19 = {
            2130968652, 2130968662, 2130968663, 2130968665, 2130968666, 2130968667, 2130969188, 2130969189,
            2130969439, 2130969501, 2130969909, 2130969910
    };
    public static final int[] STYLEABLE_20 = {
            16843065, 2130969174, 2130969209, 2130969453, 2130969644, 2130969650, 2130969869, 2130969872,
            2130969874
    };
    /**
     * Its last three values, 2130969527, 2130969529 and 2130969530 at positions 9 to 11, appear at
     * 16 to 18 in STYLEABLE_23 and at 3 to 5 in STYLEABLE_57.
     */
    public static final int[] STYLEABLE_21 = {
            2130968660, 2130969036, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969177,
            2130969490, 2130969527, 2130969529, 2130969530
    };
    public static final int[] STYLEABLE_22 = {16843072, 2130969224};
    /**
     * Positions 13 to 19 repeat all seven values of STYLEABLE_57 in the same order, so position i
     * there is position 13 + i here. For example, 2130969533 closes STYLEABLE_57 at 6 and sits at
     * 19 in this array.
     */
    public static final int[] STYLEABLE_23 = {
            16843039, 16843040, 16843840, 2130968660, 2130968686, 2130968687, 2130968688, 2130968689,
            2130968690, 2130968692, 2130968693, 2130968694, 2130969154, 2130969396, 2130969397, 2130969398,
            2130969527, 2130969529, 2130969530, 2130969533, 2130969638, 2130969641
    };
    public static final int[] STYLEABLE_24 = {2130968625};
    public static final int[] STYLEABLE_25 = {
            16843071, 16843072, 2130968743, 2130968744, 2130968745, 2130968747, 2130968748, 2130968749,
            2130968930, 2130968931, 2130968933, 2130968934, 2130968936
    };
    /**
     * 42 entries in ascending order, positions 0 to 41, opening with 16842804 like STYLEABLE_16.
     */
    public static final int[] STYLEABLE_26 = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968807, 2130968808,
            2130968812, 2130968813, 2130968815, 2130968816, 2130968817, 2130968819, 2130968820, 2130968821,
            2130968822, 2130968823, 2130968824, 2130968825, 2130968830, 2130968831, 2130968832, 2130968834,
            2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130969050,
            2130969175, 2130969196, 2130969200, 2130969599, 2130969638, 2130969641, 2130969657, 2130969796,
            2130969807
    };
    /**
     * 2130969635 and 2130969673 are at positions 4 and 6 here, but at 1 and 2 in STYLEABLE_72.
     */
    public static final int[] STYLEABLE_27 = {2130968806, 2130968826, 2130968827, 2130968828, 2130969635, 2130969672, 2130969673};
    public static final int[] STYLEABLE_28 = {2130969210, 2130969212, 2130969213};
    public static final int[] STYLEABLE_29 = {2130968843, 2130968846};
    public static final int[] STYLEABLE_30 = {2130968844, 2130969427, 2130969636};
    public static final int[] STYLEABLE_31 = {
            2130968858, 2130968859, 2130968860, 2130968937, 2130969067, 2130969068, 2130969069, 2130969070,
            2130969071, 2130969072, 2130969073, 2130969074, 2130969081, 2130969148, 2130969444, 2130969610,
            2130969612, 2130969701, 2130969837, 2130969839, 2130969840, 2130969847, 2130969853
    };
    public static final int[] STYLEABLE_32 = {2130969280, 2130969281};
    public static final int[] STYLEABLE_33 = {16843173, 16843551, 16844359, 2130968626, 2130969252};
    public static final int[] STYLEABLE_34 = {16843015, 2130968726, 2130968733, 2130968734};
    /**
     * 109 entries in ascending order. STYLEABLE_38 repeats its opening run but inserts 16843189
     * and 16843190 after 16843072, so from that point on its entries sit two places further along:
     * 16843551 is at 13 here and at 15 there.
     */
    public static final int[] STYLEABLE_35 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968681,
            2130968682, 2130968683, 2130968800, 2130968920, 2130969003, 2130969117, 2130969118, 2130969119,
            2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
            2130969128, 2130969129, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
            2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
            2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
            2130969326, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969481, 2130969482, 2130969550, 2130969557, 2130969878, 2130969880, 2130969913
    };
    /**
     * Its opening differs from STYLEABLE_35, since 16842965 to 16842969 follow 16842948 here. As a
     * result, 2130969285 lands at 39 in this array, at 52 in STYLEABLE_35 and at 55 in
     * STYLEABLE_38.
     */
    public static final int[] STYLEABLE_36 = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843840, 2130968681, 2130968682, 2130968683, 2130968800,
            2130968917, 2130968920, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
            2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969131,
            2130969132, 2130969133, 2130969134, 2130969135, 2130969274, 2130969285, 2130969286, 2130969287,
            2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969328,
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969339
    };
    public static final int[] STYLEABLE_37 = {2130968922, 2130969561};
    /**
     * 103 entries. Besides its two extra early entries, it carries 2130968986 ahead of 2130969003.
     * It also ends at 2130969880 and lacks the 2130969913 that closes STYLEABLE_35, so indices
     * into the two arrays cannot be shared.
     */
    public static final int[] STYLEABLE_38 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968632, 2130968681, 2130968682, 2130968683, 2130968800, 2130968920, 2130968986, 2130969003,
            2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124,
            2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969131, 2130969132, 2130969133,
            2130969134, 2130969135, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
            2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
            2130969323, 2130969324, 2130969325, 2130969326, 2130969328, 2130969329, 2130969330, 2130969331,
            2130969332, 2130969333, 2130969334, 2130969335, 2130969481, 2130969482, 2130969550, 2130969557,
            2130969878, 2130969880
    };
    public static final int[] STYLEABLE_39 = {2130969251, 2130969699};
    /**
     * Seven entries; position 0 holds the same value as STYLEABLE_2, and positions 1 to 6 hold
     * values found in neither STYLEABLE_2 nor STYLEABLE_65.
     */
    public static final int[] STYLEABLE_40 = {16842931, 2130969277, 2130969278, 2130969279, 2130969327, 2130969337, 2130969338};
    public static final int[] STYLEABLE_41 = {
            2130968640, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968971,
            2130968972
    };
    public static final int[] STYLEABLE_42 = {2130968638, 2130968639, 2130968669, 2130968866, 2130969008, 2130969153, 2130969680, 2130969812};
    /**
     * Holds only 2130969036, the value found at position 12 of STYLEABLE_1, 3 of STYLEABLE_11, 1
     * of STYLEABLE_21 and STYLEABLE_44, and 4 of STYLEABLE_46. Index 0 is the only one this array
     * accepts.
     */
    public static final int[] STYLEABLE_43 = {2130969036};
    public static final int[] STYLEABLE_44 = {2130968857, 2130969036, 2130969075, 2130969175, 2130969657, 2130969667};
    /**
     * STYLEABLE_47 is this array's first entry on its own. Index 0 reads 2130968684 from both
     * arrays, while index 1 is valid only here.
     */
    public static final int[] STYLEABLE_45 = {2130968684, 2130968685};
    /**
     * 17 entries, positions 0 to 16. 16842766 opens this array and also STYLEABLE_84,
     * STYLEABLE_111 and STYLEABLE_125, but it sits at 1 in STYLEABLE_85. Here the pair 2130969638,
     * 2130969641 is at 13 and 14.
     */
    public static final int[] STYLEABLE_46 = {
            16842766, 2130968660, 2130968661, 2130968695, 2130969036, 2130969050, 2130969087, 2130969088,
            2130969175, 2130969194, 2130969443, 2130969571, 2130969599, 2130969638, 2130969641, 2130969657,
            2130969903
    };
    public static final int[] STYLEABLE_47 = {2130968684};
    public static final int[] STYLEABLE_48 = {2130969241, 2130969352};
    public static final int[] STYLEABLE_49 = {2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144};
    public static final int[] STYLEABLE_50 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969136, 2130969145, 2130969146, 2130969147, 2130969885};
    public static final int[] STYLEABLE_51 = {16843017, 16843264, 2130969149};
    /**
     * STYLEABLE_53 is this array with its middle entry removed, so 16842961 moves from position 2
     * here to position 1 there.
     */
    public static final int[] STYLEABLE_52 = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_53 = {16842755, 16842961};
    public static final int[] STYLEABLE_54 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] STYLEABLE_55 = {16843173, 16844052};
    public static final int[] STYLEABLE_56 = {
            2130968628, 2130968718, 2130968940, 2130968960, 2130969520, 2130969604, 2130969605, 2130969608,
            2130969915
    };
    public static final int[] STYLEABLE_57 = {2130969396, 2130969397, 2130969398, 2130969527, 2130969529, 2130969530, 2130969533};
    /**
     * 18 entries. Positions 1 to 11 hold exactly the eleven values of STYLEABLE_129, so a value at
     * position i there is at i + 1 here; for example, 16843840 is at 10 there and at 11 here.
     */
    public static final int[] STYLEABLE_58 = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968963, 2130969150, 2130969481, 2130969483, 2130969878, 2130969880
    };
    /**
     * Its first 16 entries equal those of STYLEABLE_61. After that the two differ: STYLEABLE_61
     * carries 2130969916 at 16 and has no 2130969920, which is the final entry here at 19.
     */
    public static final int[] STYLEABLE_59 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968963, 2130969150, 2130969481, 2130969483, 2130969878, 2130969880, 2130969917,
            2130969918, 2130969919, 2130969920
    };
    public static final int[] STYLEABLE_60 = {
            2130968963, 2130969003, 2130969150, 2130969249, 2130969483, 2130969550, 2130969552, 2130969553,
            2130969554, 2130969555, 2130969674, 2130969878
    };
    public static final int[] STYLEABLE_61 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968963, 2130969150, 2130969481, 2130969483, 2130969878, 2130969880, 2130969916,
            2130969917, 2130969918, 2130969919
    };
    public static final int[] STYLEABLE_62 = {
            2130969150, 2130969483, 2130969484, 2130969485, 2130969504, 2130969506, 2130969507, 2130969882,
            2130969883, 2130969884
    };
    /**
     * 67 entries, positions 0 to 66. It has no 2130969316 between 2130969315 and 2130969317,
     * although both STYLEABLE_35 and STYLEABLE_36 contain that value.
     */
    public static final int[] STYLEABLE_63 = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968681, 2130968682, 2130968683, 2130968800, 2130968920, 2130969285, 2130969286, 2130969287,
            2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969328, 2130969329,
            2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969440, 2130969446,
            2130969452, 2130969459
    };
    public static final int[] STYLEABLE_64 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968992, 2130968997, 2130969449, 2130969651};
    public static final int[] STYLEABLE_65 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_66 = {2130969207, 2130969211};
    public static final int[] STYLEABLE_67 = {16843436, 16843437};
    public static final int[] STYLEABLE_68 = {2130968653, 2130968654, 2130968655, 2130968656};
    public static final int[] STYLEABLE_69 = {2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404};
    public static final int[] STYLEABLE_70 = {16843296, 2130969668, 2130969669};
    /**
     * 16843191 to 16843194 fill positions 1 to 4 here and 0 to 3 in STYLEABLE_74. 2130968660 and
     * 2130968661 fill 6 and 7 here, against 1 and 2 in STYLEABLE_133.
     */
    public static final int[] STYLEABLE_71 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968948,
            2130969036, 2130969195, 2130969197, 2130969198, 2130969199, 2130969201, 2130969202, 2130969599,
            2130969638, 2130969641, 2130969702, 2130969703
    };
    public static final int[] STYLEABLE_72 = {2130968805, 2130969635, 2130969673};
    public static final int[] STYLEABLE_73 = {
            16843277, 2130968974, 2130968975, 2130968978, 2130968979, 2130969496, 2130969587, 2130969940,
            2130969941, 2130969942
    };
    public static final int[] STYLEABLE_74 = {
            16843191, 16843192, 16843193, 16843194, 2130969222, 2130969234, 2130969235, 2130969242,
            2130969243, 2130969247
    };
    public static final int[] STYLEABLE_75 = {
            16843237, 2130968746, 2130968807, 2130968809, 2130968810, 2130968811, 2130968812, 2130969599,
            2130969638, 2130969641, 2130969696, 2130969702, 2130969703
    };
    /**
     * 2130969905 ends this array at position 2. Dropping the middle entry gives STYLEABLE_78,
     * where it is at 1, and STYLEABLE_120 holds it alone at 0.
     */
    public static final int[] STYLEABLE_76 = {2130968733, 2130968799, 2130969905};
    public static final int[] STYLEABLE_77 = {2130968993, 2130968995, 2130968996, 2130968998, 2130969268};
    public static final int[] STYLEABLE_78 = {2130968733, 2130969905};
    /**
     * This pair, 2130969638 followed by 2130969641, recurs inside larger arrays at different
     * offsets, such as positions 20 and 21 of STYLEABLE_23 and 13 and 14 of STYLEABLE_46.
     */
    public static final int[] STYLEABLE_79 = {2130969638, 2130969641};
    /**
     * STYLEABLE_80 and STYLEABLE_81 differ only at position 0, so indices 1 and 2 read the same
     * two values from either array.
     */
    public static final int[] STYLEABLE_80 = {16843958, 16844159, 2130969351};
    public static final int[] STYLEABLE_81 = {16842804, 16844159, 2130969351};
    public static final int[] STYLEABLE_82 = {2130968845, 2130969250};
    public static final int[] STYLEABLE_83 = {2130969371, 2130969373, 2130969490, 2130969711, 2130969838};
    public static final int[] STYLEABLE_84 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 entries. Compared with STYLEABLE_84, it adds 16842754 at the front and 16843014 after
     * 16842960, and it has no 16843232. So 16843230 is at 3 in STYLEABLE_84 and at 5 here.
     */
    public static final int[] STYLEABLE_85 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968627, 2130968923,
            2130969201, 2130969202, 2130969503, 2130969645, 2130969860
    };
    public static final int[] STYLEABLE_86 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969570, 2130969704};
    public static final int[] STYLEABLE_87 = {2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465};
    public static final int[] STYLEABLE_88 = {2130968632, 2130969003, 2130969480, 2130969482, 2130969550, 2130969878};
    public static final int[] STYLEABLE_89 = {2130969505, 2130969508};
    public static final int[] STYLEABLE_90 = {2130968635, 2130968962, 2130969274, 2130969466, 2130969481, 2130969660};
    public static final int[] STYLEABLE_91 = {2130968980, 2130969275};
    public static final int[] STYLEABLE_92 = {2130969752, 2130969753, 2130969754};
    public static final int[] STYLEABLE_93 = {16843093, 16843097, 16843173, 2130969395, 2130969638};
    public static final int[] STYLEABLE_94 = {
            2130968660, 2130969036, 2130969220, 2130969221, 2130969226, 2130969227, 2130969231, 2130969232,
            2130969233, 2130969245, 2130969246, 2130969247, 2130969255, 2130969450
    };
    public static final int[] STYLEABLE_95 = {2130969165, 2130969229, 2130969451, 2130969527, 2130969533};
    /**
     * 35 entries in ascending order, from 16842931 at 0 to 2130969861 at 34. 16842964 is at 1
     * here, though it opens STYLEABLE_11 and STYLEABLE_71.
     */
    public static final int[] STYLEABLE_96 = {
            16842931, 16842964, 16842973, 16843039, 2130968698, 2130968995, 2130968996, 2130969014,
            2130969036, 2130969165, 2130969221, 2130969223, 2130969225, 2130969226, 2130969227, 2130969228,
            2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
            2130969244, 2130969247, 2130969248, 2130969450, 2130969638, 2130969641, 2130969705, 2130969706,
            2130969707, 2130969708, 2130969861
    };
    public static final int[] STYLEABLE_97 = {2130968842, 2130969751};
    public static final int[] STYLEABLE_98 = {
            2130969000, 2130969001, 2130969002, 2130969350, 2130969436, 2130969445, 2130969486, 2130969494,
            2130969509, 2130969865, 2130969866, 2130969867
    };
    public static final int[] STYLEABLE_99 = {16843126, 16843465, 2130969518};
    public static final int[] STYLEABLE_100 = {2130969693};
    public static final int[] STYLEABLE_101 = {16842972, 16843551, 2130969316, 2130969481, 2130969913};
    public static final int[] STYLEABLE_102 = {2130969427};
    public static final int[] STYLEABLE_103 = {2130969456, 2130969907};
    public static final int[] STYLEABLE_104 = {2130969526, 2130969532};
    public static final int[] STYLEABLE_105 = {
            16842948, 16842987, 16842993, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100,
            2130969276, 2130969597, 2130969679, 2130969685
    };
    public static final int[] STYLEABLE_106 = {2130969216};
    public static final int[] STYLEABLE_107 = {2130968691};
    public static final int[] STYLEABLE_108 = {
            16842970, 16843039, 16843296, 16843364, 2130968847, 2130968916, 2130968982, 2130969156,
            2130969203, 2130969273, 2130969583, 2130969584, 2130969617, 2130969618, 2130969709, 2130969718,
            2130969914
    };
    public static final int[] STYLEABLE_109 = {
            2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968949, 2130968950, 2130968951,
            2130968952, 2130968953
    };
    /**
     * Its first seven entries are the unbroken run 2130968930 to 2130968936, while STYLEABLE_25
     * holds only five of them, at positions 8 to 12. 2130968933 is therefore at 3 here and at 10
     * there.
     */
    public static final int[] STYLEABLE_110 = {
            2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130969638,
            2130969641, 2130969702, 2130969703
    };
    public static final int[] STYLEABLE_111 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969157, 2130969158, 2130969253, 2130969254,
            2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969821, 2130969822, 2130969823,
            2130969827, 2130969869, 2130969870, 2130969871, 2130969873
    };
    public static final int[] STYLEABLE_112 = {2130969676, 2130969677, 2130969678};
    public static final int[] STYLEABLE_113 = {16843039, 2130968612, 2130968633, 2130968657, 2130968660, 2130968661, 2130969036, 2130969437};
    public static final int[] STYLEABLE_114 = {16842930, 16843126, 16843131, 16843362, 2130969564};
    public static final int[] STYLEABLE_115 = {16842960, 2130968921};
    /**
     * Editing this initializer does not update STYLEABLE_8, nor the other way round; the two
     * arrays stay equal only while both lists are changed together.
     */
    public static final int[] STYLEABLE_116 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Holds 16843161 alone, the value that is the second entry of STYLEABLE_9 and the first of
     * STYLEABLE_10.
     */
    public static final int[] STYLEABLE_117 = {16843161};
    public static final int[] STYLEABLE_118 = {2130968983};
    public static final int[] STYLEABLE_119 = {
            16843044, 16843045, 16843074, 2130969661, 2130969683, 2130969719, 2130969720, 2130969722,
            2130969818, 2130969819, 2130969820, 2130969868, 2130969875, 2130969876
    };
    public static final int[] STYLEABLE_120 = {2130969905};
    public static final int[] STYLEABLE_121 = {16842754, 16842994, 16843087};
    public static final int[] STYLEABLE_122 = {
            2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730,
            2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738,
            2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969746, 2130969748,
            2130969749, 2130969750
    };
    public static final int[] STYLEABLE_123 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969137, 2130969146, 2130969755, 2130969806
    };
    public static final int[] STYLEABLE_124 = {2130969800};
    /**
     * 67 entries in ascending order, positions 0 to 66. This means 66, the largest index constant,
     * is the last position that reads a value here, and with one entry fewer that index would
     * throw.
     */
    public static final int[] STYLEABLE_125 = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968702, 2130968703,
            2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711,
            2130968712, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130969042,
            2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969051, 2130969052, 2130969053,
            2130969054, 2130969055, 2130969056, 2130969057, 2130969066, 2130969170, 2130969171, 2130969172,
            2130969173, 2130969181, 2130969182, 2130969183, 2130969184, 2130969543, 2130969544, 2130969545,
            2130969546, 2130969547, 2130969558, 2130969559, 2130969560, 2130969567, 2130969568, 2130969569,
            2130969638, 2130969641, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969715,
            2130969716, 2130969717
    };
    public static final int[] STYLEABLE_126 = {16842804, 2130969048, 2130969049};
    /**
     * 30 entries. The run 2130968924 to 2130968929 sits at positions 5 to 10 here and at 3 to 8 in
     * STYLEABLE_1, two places apart.
     */
    public static final int[] STYLEABLE_127 = {
            16842927, 16843072, 2130968727, 2130968855, 2130968856, 2130968924, 2130968925, 2130968926,
            2130968927, 2130968928, 2130968929, 2130969370, 2130969372, 2130969438, 2130969450, 2130969488,
            2130969489, 2130969564, 2130969710, 2130969712, 2130969713, 2130969837, 2130969841, 2130969842,
            2130969843, 2130969844, 2130969845, 2130969846, 2130969848, 2130969849
    };
    public static final int[] STYLEABLE_128 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660};
    /**
     * Position 10, its last, reads 16843840. With 16843551 added in front, these values would
     * match the first twelve entries of STYLEABLE_58.
     */
    public static final int[] STYLEABLE_129 = {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840
    };
    public static final int[] STYLEABLE_130 = {
            16842960, 2130968647, 2130968918, 2130968919, 2130969018, 2130969275, 2130969478, 2130969550,
            2130969686, 2130969877, 2130969879
    };
    public static final int[] STYLEABLE_131 = {2130968921, 2130969592, 2130969593, 2130969594, 2130969595};
    public static final int[] STYLEABLE_132 = {16842752, 16842970, 2130969528, 2130969531, 2130969810};
    /**
     * 16842964 opens this array, as it opens STYLEABLE_11 and STYLEABLE_71, while STYLEABLE_96
     * holds it at position 1.
     */
    public static final int[] STYLEABLE_133 = {16842964, 2130968660, 2130968661};
    /**
     * 16842948 is the first entry of STYLEABLE_35, STYLEABLE_36, STYLEABLE_38, STYLEABLE_63 and
     * STYLEABLE_105 but the second of STYLEABLE_64. This single-entry array therefore shares index
     * 0 with those five, but not with STYLEABLE_64.
     */
    public static final int[] STYLEABLE_134 = {16842948};
    /**
     * Last array in the class, with three entries at positions 0 to 2. 16842960 is at 0 here and
     * in STYLEABLE_9, STYLEABLE_115 and STYLEABLE_130, but at 1 in STYLEABLE_35 and STYLEABLE_52.
     */
    public static final int[] STYLEABLE_135 = {16842960, 16842994, 16842995};
}
