/*
 * Turns an int level into an R.drawable resource id for one of four badge families, using one
 * fixed switch table per family. The two icon tables accept 1 to 50, and the closeness and
 * true-love tables accept 0 to 18. A number outside a table's range yields that table's level-one
 * image rather than an error. The true-love table borrows the closeness table's level-0 image. The
 * methods share no state and don't call one another, so each can be changed on its own.
 */
package com.yy.mobile.ui.channel.sendheart;

import com.duowan.mobile.R;

/**
 * Holds only static lookups and no fields, so every result depends on the argument alone.
 */
public class LevelHelp {
	
	
	/**
	 * Returns icon_eu_levelN for newLevel N from 1 to 50; for example, 12 gives icon_eu_level12
	 * and 50 gives icon_eu_level50. Adding level 51 needs both a new case and a matching drawable
	 * resource, or the default shows level 1.
	 */
	public static int getEntertainmentLevelDrawable(int newLevel) {
		// Only a placeholder: every case and the default assign a real id, so a result of 0 is
		// impossible.
		int drawable=0;
		switch (newLevel) {
			case 1:
				drawable=R.drawable.icon_eu_level1;
				break;
			case 2:
				drawable=R.drawable.icon_eu_level2;
				break;
			case 3:
				drawable=R.drawable.icon_eu_level3;
				break;
			case 4:
				drawable=R.drawable.icon_eu_level4;
				break;
			case 5:
				drawable=R.drawable.icon_eu_level5;
				break;
			case 6:
				drawable=R.drawable.icon_eu_level6;
				break;
			case 7:
				drawable=R.drawable.icon_eu_level7;
				break;
			case 8:
				drawable=R.drawable.icon_eu_level8;
				break;
			case 9:
				drawable=R.drawable.icon_eu_level9;
				break;
			case 10:
				drawable=R.drawable.icon_eu_level10;
				break;
			case 11:
				drawable=R.drawable.icon_eu_level11;
				break;
			case 12:
				drawable=R.drawable.icon_eu_level12;
				break;
			case 13:
				drawable=R.drawable.icon_eu_level13;
				break;
			case 14:
				drawable=R.drawable.icon_eu_level14;
				break;
			case 15:
				drawable=R.drawable.icon_eu_level15;
				break;
			case 16:
				drawable=R.drawable.icon_eu_level16;
				break;
			case 17:
				drawable=R.drawable.icon_eu_level17;
				break;
			case 18:
				drawable=R.drawable.icon_eu_level18;
				break;
			case 19:
				drawable=R.drawable.icon_eu_level19;
				break;
			case 20:
				drawable=R.drawable.icon_eu_level20;
				break;
			case 21:
				drawable=R.drawable.icon_eu_level21;
				break;
			case 22:
				drawable=R.drawable.icon_eu_level22;
				break;

			case 23:
				drawable=R.drawable.icon_eu_level23;
				break;
			case 24:
				drawable=R.drawable.icon_eu_level24;
				break;
			case 25:
				drawable=R.drawable.icon_eu_level25;
				break;
			case 26:
				drawable=R.drawable.icon_eu_level26;
				break;
			case 27:
				drawable=R.drawable.icon_eu_level27;
				break;
			case 28:
				drawable=R.drawable.icon_eu_level28;
				break;
			case 29:
				drawable=R.drawable.icon_eu_level29;
				break;
			case 30:
				drawable=R.drawable.icon_eu_level30;
				break;
			case 31:
				drawable=R.drawable.icon_eu_level31;
				break;
			case 32:
				drawable=R.drawable.icon_eu_level32;
				break;
			case 33:
				drawable=R.drawable.icon_eu_level33;
				break;
			case 34:
				drawable=R.drawable.icon_eu_level34;
				break;
			case 35:
				drawable=R.drawable.icon_eu_level35;
				break;
			case 36:
				drawable=R.drawable.icon_eu_level36;
				break;
			case 37:
				drawable=R.drawable.icon_eu_level37;
				break;
			case 38:
				drawable=R.drawable.icon_eu_level38;
				break;
			case 39:
				drawable=R.drawable.icon_eu_level39;
				break;
			case 40:
				drawable=R.drawable.icon_eu_level40;
				break;
			case 41:
				drawable=R.drawable.icon_eu_level41;
				break;
			case 42:
				drawable=R.drawable.icon_eu_level42;
				break;
			case 43:
				drawable=R.drawable.icon_eu_level43;
				break;
			case 44:
				drawable=R.drawable.icon_eu_level44;
				break;
			case 45:
				drawable=R.drawable.icon_eu_level45;
				break;
			case 46:
				drawable=R.drawable.icon_eu_level46;
				break;
			case 47:
				drawable=R.drawable.icon_eu_level47;
				break;
			case 48:
				drawable=R.drawable.icon_eu_level48;
				break;
			case 49:
				drawable=R.drawable.icon_eu_level49;
				break;
			case 50:
				drawable=R.drawable.icon_eu_level50;
				break;
			// Catches 0, negative numbers and anything above 50, so a bad level is drawn as level
			// 1 and callers cannot tell it apart from a real level 1.
			default:
				drawable=R.drawable.icon_eu_level1;
				break;

		}
		// Returns a resource id, not a Drawable; it still has to be resolved through Resources,
		// for example by ImageView.setImageResource, before it can be drawn.
		return drawable;
	}

	/**
	 * Same shape and range as getEntertainmentLevelDrawable but over the icon_ea_level ids; for
	 * example, 37 gives icon_ea_level37.
	 */
	public static int getZhuBoDrawable(int newLevel) {
		// Placeholder, overwritten on every path, like the one in getEntertainmentLevelDrawable.
		int drawable=0;
		switch (newLevel) {
			case 1:
				drawable=R.drawable.icon_ea_level1;
				break;
			case 2:
				drawable=R.drawable.icon_ea_level2;
				break;
			case 3:
				drawable=R.drawable.icon_ea_level3;
				break;
			case 4:
				drawable=R.drawable.icon_ea_level4;
				break;
			case 5:
				drawable=R.drawable.icon_ea_level5;
				break;
			case 6:
				drawable=R.drawable.icon_ea_level6;
				break;
			case 7:
				drawable=R.drawable.icon_ea_level7;
				break;
			case 8:
				drawable=R.drawable.icon_ea_level8;
				break;
			case 9:
				drawable=R.drawable.icon_ea_level9;
				break;
			case 10:
				drawable=R.drawable.icon_ea_level10;
				break;
			case 11:
				drawable=R.drawable.icon_ea_level11;
				break;
			case 12:
				drawable=R.drawable.icon_ea_level12;
				break;
			case 13:
				drawable=R.drawable.icon_ea_level13;
				break;
			case 14:
				drawable=R.drawable.icon_ea_level14;
				break;
			case 15:
				drawable=R.drawable.icon_ea_level15;
				break;
			case 16:
				drawable=R.drawable.icon_ea_level16;
				break;
			case 17:
				drawable=R.drawable.icon_ea_level17;
				break;
			case 18:
				drawable=R.drawable.icon_ea_level18;
				break;
			case 19:
				drawable=R.drawable.icon_ea_level19;
				break;
			case 20:
				drawable=R.drawable.icon_ea_level20;
				break;
			case 21:
				drawable=R.drawable.icon_ea_level21;
				break;
			case 22:
				drawable=R.drawable.icon_ea_level22;
				break;

			case 23:
				drawable=R.drawable.icon_ea_level23;
				break;
			case 24:
				drawable=R.drawable.icon_ea_level24;
				break;
			case 25:
				drawable=R.drawable.icon_ea_level25;
				break;
			case 26:
				drawable=R.drawable.icon_ea_level26;
				break;
			case 27:
				drawable=R.drawable.icon_ea_level27;
				break;
			case 28:
				drawable=R.drawable.icon_ea_level28;
				break;
			case 29:
				drawable=R.drawable.icon_ea_level29;
				break;
			case 30:
				drawable=R.drawable.icon_ea_level30;
				break;
			case 31:
				drawable=R.drawable.icon_ea_level31;
				break;
			case 32:
				drawable=R.drawable.icon_ea_level32;
				break;
			case 33:
				drawable=R.drawable.icon_ea_level33;
				break;
			case 34:
				drawable=R.drawable.icon_ea_level34;
				break;
			case 35:
				drawable=R.drawable.icon_ea_level35;
				break;
			case 36:
				drawable=R.drawable.icon_ea_level36;
				break;
			case 37:
				drawable=R.drawable.icon_ea_level37;
				break;
			case 38:
				drawable=R.drawable.icon_ea_level38;
				break;
			case 39:
				drawable=R.drawable.icon_ea_level39;
				break;
			case 40:
				drawable=R.drawable.icon_ea_level40;
				break;
			case 41:
				drawable=R.drawable.icon_ea_level41;
				break;
			case 42:
				drawable=R.drawable.icon_ea_level42;
				break;
			case 43:
				drawable=R.drawable.icon_ea_level43;
				break;
			case 44:
				drawable=R.drawable.icon_ea_level44;
				break;
			case 45:
				drawable=R.drawable.icon_ea_level45;
				break;
			case 46:
				drawable=R.drawable.icon_ea_level46;
				break;
			case 47:
				drawable=R.drawable.icon_ea_level47;
				break;
			case 48:
				drawable=R.drawable.icon_ea_level48;
				break;
			case 49:
				drawable=R.drawable.icon_ea_level49;
				break;
			case 50:
				drawable=R.drawable.icon_ea_level50;
				break;
			// Level 0, negatives and values above 50 all show the level-1 icon, matching the
			// fallback of getEntertainmentLevelDrawable.
			default:
				drawable=R.drawable.icon_ea_level1;
				break;

		}
		// Depends only on newLevel, so the same level always yields the same id.
		return  drawable;

	}

	/**
	 * Covers 0 to 18 and, unlike the two icon tables, gives level 0 its own qinmidu_0 image; for
	 * example, 5 gives qinmidu_5 and 19 gives qinmidu_1.
	 */
	public static int getClosnessLevelDrawable(int integer) {
		// Starts at the same id the default assigns, but every branch overwrites it, so the
		// starting value never decides the result.
		int drawable = R.drawable.qinmidu_1;
		switch (integer) {
			case 0:
				drawable = R.drawable.qinmidu_0;
				break;
			case 1:
				drawable = R.drawable.qinmidu_1;
				break;
			case 2:
				drawable = R.drawable.qinmidu_2;
				break;
			case 3:
				drawable = R.drawable.qinmidu_3;
				break;
			case 4:
				drawable = R.drawable.qinmidu_4;
				break;
			case 5:
				drawable = R.drawable.qinmidu_5;
				break;
			case 6:
				drawable = R.drawable.qinmidu_6;
				break;
			case 7:
				drawable = R.drawable.qinmidu_7;
				break;
			case 8:
				drawable = R.drawable.qinmidu_8;
				break;
			case 9:
				drawable = R.drawable.qinmidu_9;
				break;
			case 10:
				drawable = R.drawable.qinmidu_10;
				break;
			case 11:
				drawable = R.drawable.qinmidu_11;
				break;
			case 12:
				drawable = R.drawable.qinmidu_12;
				break;
			case 13:
				drawable = R.drawable.qinmidu_13;
				break;
			case 14:
				drawable = R.drawable.qinmidu_14;
				break;
			case 15:
				drawable = R.drawable.qinmidu_15;
				break;
			case 16:
				drawable = R.drawable.qinmidu_16;
				break;
			case 17:
				drawable = R.drawable.qinmidu_17;
				break;
			case 18:
				drawable = R.drawable.qinmidu_18;
				break;
			// Negatives and anything above 18 show level 1, not level 0, so an unknown level looks
			// like a low real one.
			default:
				drawable = R.drawable.qinmidu_1;
				break;

		}

		// The result is always one of the nineteen qinmidu ids, 0 through 18.
		return drawable;
	}

	/**
	 * Level 0 returns the closeness image qinmidu_0, so a zero level looks identical in both
	 * families. Levels 1 to 18 return truelove_level_N; for example, 7 gives truelove_level_7.
	 */
	public static int getTrueLoveLevelDrawable(int integer) {
		// Placeholder only; no path returns it.
		int drawable=0;
		switch (integer) {
			case 0:
				drawable=R.drawable.qinmidu_0;
				break;
			case 1:
				drawable=R.drawable.truelove_level_1;
				break;
			case 2:
				drawable=R.drawable.truelove_level_2;
				break;
			case 3:
				drawable=R.drawable.truelove_level_3;
				break;
			case 4:
				drawable=R.drawable.truelove_level_4;
				break;
			case 5:
				drawable=R.drawable.truelove_level_5;
				break;
			case 6:
				drawable=R.drawable.truelove_level_6;
				break;
			case 7:
				drawable=R.drawable.truelove_level_7;
				break;
			case 8:
				drawable=R.drawable.truelove_level_8;
				break;
			case 9:
				drawable=R.drawable.truelove_level_9;
				break;
			case 10:
				drawable=R.drawable.truelove_level_10;
				break;
			case 11:
				drawable=R.drawable.truelove_level_11;
				break;
			case 12:
				drawable=R.drawable.truelove_level_12;
				break;
			case 13:
				drawable=R.drawable.truelove_level_13;
				break;
			case 14:
				drawable=R.drawable.truelove_level_14;
				break;
			case 15:
				drawable=R.drawable.truelove_level_15;
				break;
			case 16:
				drawable=R.drawable.truelove_level_16;
				break;
			case 17:
				drawable=R.drawable.truelove_level_17;
				break;
			case 18:
				drawable=R.drawable.truelove_level_18;
				break;

			// Unlike 0, which has its own case, inputs such as -1 or 19 land here and show
			// truelove_level_1.
			default:
				drawable=R.drawable.truelove_level_1;
				break;

		}

		// The result is one of the eighteen truelove ids or qinmidu_0.
		return  drawable;
	}
}
