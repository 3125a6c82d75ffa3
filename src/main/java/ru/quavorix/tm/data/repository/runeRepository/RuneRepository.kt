/*
 * Keeps a fixed in-memory catalogue of Rune records in four groups (runes, oberegs, stav
 * categories and stav items) and returns one group at a time through getRunes. All data lives in
 * the nested singleton Runes, whose four lists are filled the first time the object is touched, so
 * every RuneRepository instance reads and sorts the same lists. Each record stores only resource
 * ids for its name, image and description. Here the Context is used only to turn obereg names into
 * strings for sorting. Stav items point to categories through categoryId, which getRunes matches
 * against its stavCategory argument, so a caller lists the categories first and then passes one
 * category's id back.
 */
package ru.quavorix.tm.data.repository.runeRepository

import android.content.Context
import ru.quavorix.tm.R
import ru.quavorix.tm.model.rune.Rune
import ru.quavorix.tm.model.rune.RuneType

/**
 * Implements IRuneRepository by reading from Runes instead of from fields of its own, so creating
 * several instances neither copies nor reloads the catalogue. Inside this class, context is read
 * only by getString in the obereg branch, so the obereg order follows the string resources that
 * this Context resolves.
 */
class RuneRepository(
	val context: Context
) : IRuneRepository {
	
	/**
	 * A Kotlin object exists once per process and is initialised lazily, so its lists are created
	 * and filled on first access and then live on independently of any RuneRepository instance.
	 * Its members are public and mutable, so any change made to these lists through getRunes, such
	 * as the obereg sort, is seen by every later caller.
	 */
	object Runes {
		
		/**
		 * Holds the RUNE entries in the order initRunes adds them. getRunes returns this same
		 * list, not a copy, and never re-sorts it.
		 */
		val listOfRune = ArrayList<Rune>()
		/**
		 * Holds the OBEREG entries. Unlike the other three lists, getRunes reorders this one in
		 * place on every OBEREG request, so after the first request its order is by resolved name,
		 * not by insertion.
		 */
		val listOfObereg = ArrayList<Rune>()
		/**
		 * Holds the category entries, whose id values 1 to 7 are the keys that stav items carry in
		 * categoryId.
		 */
		val listOfStavCategories = ArrayList<Rune>()
		/**
		 * Holds every stav item of all categories in one list. getRunes never returns it whole,
		 * only a filtered copy for one category.
		 */
		val listOfStavItems = ArrayList<Rune>()
		
		/**
		 * Runs after the four property initialisers above because Kotlin initialises an object's
		 * members in textual order. If this block were moved above them, the init methods would
		 * call add on lists that do not exist yet. The four calls fill independent lists, so their
		 * order among themselves does not matter.
		 */
		init {
			initRunes()
			initOberegs()
			initStavCategories()
			initStavItems()
		}
		
		/**
		 * Appends without clearing, so a second call on a filled list adds all 24 entries again;
		 * getRunes calls it only on an empty list. Name and image share a number (rune_26 with
		 * group_26), while notificationIcon counts from 1, so notificationIcon is rune_(n - 25):
		 * rune_26 pairs with rune_1 and rune_49 with rune_24.
		 */
		fun initRunes() {
			// First entry: name and image both carry 26 while notificationIcon is rune_1.
			// bothPositions is true for fourteen entries and false for the ten named rune_32,
			// rune_34 to rune_38, rune_41, rune_43, rune_47 and rune_48.
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_26,
					image = R.drawable.group_26,
					description = R.string.rune_26_description,
					notificationIcon = R.drawable.rune_1,
					bothPositions = true
				)
			)
			// Each following entry raises all three numbers by one, here rune_27, group_27 and
			// rune_2, so the offset of 25 between name and notificationIcon stays the same
			// throughout.
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_27,
					image = R.drawable.group_27,
					description = R.string.rune_27_description,
					notificationIcon = R.drawable.rune_2,
					bothPositions = true
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_28,
					image = R.drawable.group_28,
					description = R.string.rune_28_description,
					notificationIcon = R.drawable.rune_3,
					bothPositions = true
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_29,
					image = R.drawable.group_29,
					description = R.string.rune_29_description,
					notificationIcon = R.drawable.rune_4,
					bothPositions = true
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_30,
					image = R.drawable.group_30,
					description = R.string.rune_30_description,
					notificationIcon = R.drawable.rune_5,
					bothPositions = true
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_31,
					image = R.drawable.group_31,
					description = R.string.rune_31_description,
					notificationIcon = R.drawable.rune_6,
					bothPositions = true
				)
			)
			// rune_32 is the first entry with bothPositions false. The flag is set entry by entry
			// with no pattern in the numbering, so it has to be checked against each name when
			// entries are added or reordered.
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_32,
					image = R.drawable.group_32,
					description = R.string.rune_32_description,
					notificationIcon = R.drawable.rune_7,
					bothPositions = false
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_33,
					image = R.drawable.group_33,
					description = R.string.rune_33_description,
					notificationIcon = R.drawable.rune_8,
					bothPositions = true
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_34,
					image = R.drawable.group_34,
					description = R.string.rune_34_description,
					notificationIcon = R.drawable.rune_9,
					bothPositions = false
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_35,
					image = R.drawable.group_35,
					description = R.string.rune_35_description,
					notificationIcon = R.drawable.rune_10,
					bothPositions = false
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_36,
					image = R.drawable.group_36,
					description = R.string.rune_36_description,
					notificationIcon = R.drawable.rune_11,
					bothPositions = false
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_37,
					image = R.drawable.group_37,
					description = R.string.rune_37_description,
					notificationIcon = R.drawable.rune_12,
					bothPositions = false
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_38,
					image = R.drawable.group_38,
					description = R.string.rune_38_description,
					notificationIcon = R.drawable.rune_13,
					bothPositions = false
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_39,
					image = R.drawable.group_39,
					description = R.string.rune_39_description,
					notificationIcon = R.drawable.rune_14,
					bothPositions = true
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_40,
					image = R.drawable.group_40,
					description = R.string.rune_40_description,
					notificationIcon = R.drawable.rune_15,
					bothPositions = true
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_41,
					image = R.drawable.group_41,
					description = R.string.rune_41_description,
					notificationIcon = R.drawable.rune_16,
					bothPositions = false
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_42,
					image = R.drawable.group_42,
					description = R.string.rune_42_description,
					notificationIcon = R.drawable.rune_17,
					bothPositions = true
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_43,
					image = R.drawable.group_43,
					description = R.string.rune_43_description,
					notificationIcon = R.drawable.rune_18,
					bothPositions = false
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_44,
					image = R.drawable.group_44,
					description = R.string.rune_44_description,
					notificationIcon = R.drawable.rune_19,
					bothPositions = true
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_45,
					image = R.drawable.group_45,
					description = R.string.rune_45_description,
					notificationIcon = R.drawable.rune_20,
					bothPositions = true
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_46,
					image = R.drawable.group_46,
					description = R.string.rune_46_description,
					notificationIcon = R.drawable.rune_21,
					bothPositions = true
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_47,
					image = R.drawable.group_47,
					description = R.string.rune_47_description,
					notificationIcon = R.drawable.rune_22,
					bothPositions = false
				)
			)
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_48,
					image = R.drawable.group_48,
					description = R.string.rune_48_description,
					notificationIcon = R.drawable.rune_23,
					bothPositions = false
				)
			)
			// Last rune: rune_49 with group_49 and rune_24. This closes the range 26 to 49 for
			// name and image and the range 1 to 24 for notificationIcon.
			listOfRune.add(
				Rune(
					type = RuneType.RUNE,
					name = R.string.rune_49,
					image = R.drawable.group_49,
					description = R.string.rune_49_description,
					notificationIcon = R.drawable.rune_24,
					bothPositions = true
				)
			)
		}
		
		/**
		 * Appends without clearing, like initRunes, adding 70 entries from obereg_50 to
		 * obereg_119. Only type, name, image and description are passed, so notificationIcon and
		 * bothPositions take the constructor's defaults. The order given here does not reach
		 * callers, because getRunes re-sorts this list by name.
		 */
		fun initOberegs() {
			// First obereg. From obereg_50 to obereg_59 the image number equals the name number.
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_50,
					image = R.drawable.group_50,
					description = R.string.obereg_50_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_51,
					image = R.drawable.group_51,
					description = R.string.obereg_51_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_52,
					image = R.drawable.group_52,
					description = R.string.obereg_52_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_53,
					image = R.drawable.group_53,
					description = R.string.obereg_53_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_54,
					image = R.drawable.group_54,
					description = R.string.obereg_54_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_55,
					image = R.drawable.group_55,
					description = R.string.obereg_55_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_56,
					image = R.drawable.group_56,
					description = R.string.obereg_56_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_57,
					image = R.drawable.group_57,
					description = R.string.obereg_57_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_58,
					image = R.drawable.group_58,
					description = R.string.obereg_58_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_59,
					image = R.drawable.group_59,
					description = R.string.obereg_59_description
				)
			)
			// From obereg_60 to obereg_69 the image numbers run backwards as group_(129 - n):
			// obereg_60 takes group_69, obereg_64 takes group_65 and obereg_69 takes group_60.
			// Every image from 60 to 69 is still used exactly once, but an entry's image cannot be
			// found by matching its number.
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_60,
					image = R.drawable.group_69,
					description = R.string.obereg_60_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_61,
					image = R.drawable.group_68,
					description = R.string.obereg_61_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_62,
					image = R.drawable.group_67,
					description = R.string.obereg_62_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_63,
					image = R.drawable.group_66,
					description = R.string.obereg_63_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_64,
					image = R.drawable.group_65,
					description = R.string.obereg_64_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_65,
					image = R.drawable.group_64,
					description = R.string.obereg_65_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_66,
					image = R.drawable.group_63,
					description = R.string.obereg_66_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_67,
					image = R.drawable.group_62,
					description = R.string.obereg_67_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_68,
					image = R.drawable.group_61,
					description = R.string.obereg_68_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_69,
					image = R.drawable.group_60,
					description = R.string.obereg_69_description
				)
			)
			// From obereg_70 on, the image number matches the name number again, up to obereg_99.
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_70,
					image = R.drawable.group_70,
					description = R.string.obereg_70_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_71,
					image = R.drawable.group_71,
					description = R.string.obereg_71_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_72,
					image = R.drawable.group_72,
					description = R.string.obereg_72_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_73,
					image = R.drawable.group_73,
					description = R.string.obereg_73_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_74,
					image = R.drawable.group_74,
					description = R.string.obereg_74_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_75,
					image = R.drawable.group_75,
					description = R.string.obereg_75_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_76,
					image = R.drawable.group_76,
					description = R.string.obereg_76_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_77,
					image = R.drawable.group_77,
					description = R.string.obereg_77_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_78,
					image = R.drawable.group_78,
					description = R.string.obereg_78_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_79,
					image = R.drawable.group_79,
					description = R.string.obereg_79_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_80,
					image = R.drawable.group_80,
					description = R.string.obereg_80_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_81,
					image = R.drawable.group_81,
					description = R.string.obereg_81_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_82,
					image = R.drawable.group_82,
					description = R.string.obereg_82_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_83,
					image = R.drawable.group_83,
					description = R.string.obereg_83_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_84,
					image = R.drawable.group_84,
					description = R.string.obereg_84_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_85,
					image = R.drawable.group_85,
					description = R.string.obereg_85_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_86,
					image = R.drawable.group_86,
					description = R.string.obereg_86_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_87,
					image = R.drawable.group_87,
					description = R.string.obereg_87_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_88,
					image = R.drawable.group_88,
					description = R.string.obereg_88_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_89,
					image = R.drawable.group_89,
					description = R.string.obereg_89_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_90,
					image = R.drawable.group_90,
					description = R.string.obereg_90_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_91,
					image = R.drawable.group_91,
					description = R.string.obereg_91_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_92,
					image = R.drawable.group_92,
					description = R.string.obereg_92_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_93,
					image = R.drawable.group_93,
					description = R.string.obereg_93_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_94,
					image = R.drawable.group_94,
					description = R.string.obereg_94_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_95,
					image = R.drawable.group_95,
					description = R.string.obereg_95_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_96,
					image = R.drawable.group_96,
					description = R.string.obereg_96_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_97,
					image = R.drawable.group_97,
					description = R.string.obereg_97_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_98,
					image = R.drawable.group_98,
					description = R.string.obereg_98_description
				)
			)
			// obereg_99 closes the matching run that began at obereg_70. The next ten entries
			// reverse again.
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_99,
					image = R.drawable.group_99,
					description = R.string.obereg_99_description
				)
			)
			// obereg_100 to obereg_109 repeat the reversed pattern as group_(209 - n): obereg_100
			// takes group_109, obereg_105 takes group_104 and obereg_109 takes group_100.
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_100,
					image = R.drawable.group_109,
					description = R.string.obereg_100_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_101,
					image = R.drawable.group_108,
					description = R.string.obereg_101_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_102,
					image = R.drawable.group_107,
					description = R.string.obereg_102_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_103,
					image = R.drawable.group_106,
					description = R.string.obereg_103_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_104,
					image = R.drawable.group_105,
					description = R.string.obereg_104_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_105,
					image = R.drawable.group_104,
					description = R.string.obereg_105_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_106,
					image = R.drawable.group_103,
					description = R.string.obereg_106_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_107,
					image = R.drawable.group_102,
					description = R.string.obereg_107_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_108,
					image = R.drawable.group_101,
					description = R.string.obereg_108_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_109,
					image = R.drawable.group_100,
					description = R.string.obereg_109_description
				)
			)
			// From obereg_110 on, image and name numbers match again up to obereg_119, except for
			// obereg_116.
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_110,
					image = R.drawable.group_110,
					description = R.string.obereg_110_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_111,
					image = R.drawable.group_111,
					description = R.string.obereg_111_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_112,
					image = R.drawable.group_112,
					description = R.string.obereg_112_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_113,
					image = R.drawable.group_113,
					description = R.string.obereg_113_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_114,
					image = R.drawable.group_114,
					description = R.string.obereg_114_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_115,
					image = R.drawable.group_115,
					description = R.string.obereg_115_description
				)
			)
			// obereg_116 takes the drawable group_116_new, so it is the one entry from 110 to 119
			// whose image name is not group_ followed by its own number.
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_116,
					image = R.drawable.group_116_new,
					description = R.string.obereg_116_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_117,
					image = R.drawable.group_117,
					description = R.string.obereg_117_description
				)
			)
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_118,
					image = R.drawable.group_118,
					description = R.string.obereg_118_description
				)
			)
			// Last obereg. Its place in what callers receive depends on the sorted order of the
			// resolved names, not on its position here.
			listOfObereg.add(
				Rune(
					type = RuneType.OBEREG,
					name = R.string.obereg_119,
					image = R.drawable.group_119,
					description = R.string.obereg_119_description
				)
			)
		}
		
		// The category number goes into id, not into categoryId
		fun initStavCategories() {
			// All seven categories share R.string.empty as their description and are added in id
			// order 1 to 7, which getRunes returns unchanged. Their images are not in numeric
			// order: ids 1 to 7 take group_125, group_123, group_128, group_127, group_126,
			// group_129 and group_124.
			listOfStavCategories.add(
				Rune(
					type = RuneType.STAV_CATEGORY,
					name = R.string.stav_category_1,
					image = R.drawable.group_125,
					description = R.string.empty,
					id = 1
				)
			)
			listOfStavCategories.add(
				Rune(
					type = RuneType.STAV_CATEGORY,
					name = R.string.stav_category_2,
					image = R.drawable.group_123,
					description = R.string.empty,
					id = 2
				)
			)
			listOfStavCategories.add(
				Rune(
					type = RuneType.STAV_CATEGORY,
					name = R.string.stav_category_3,
					image = R.drawable.group_128,
					description = R.string.empty,
					id = 3
				)
			)
			listOfStavCategories.add(
				Rune(
					type = RuneType.STAV_CATEGORY,
					name = R.string.stav_category_4,
					image = R.drawable.group_127,
					description = R.string.empty,
					id = 4
				)
			)
			listOfStavCategories.add(
				Rune(
					type = RuneType.STAV_CATEGORY,
					name = R.string.stav_category_5,
					image = R.drawable.group_126,
					description = R.string.empty,
					id = 5
				)
			)
			listOfStavCategories.add(
				Rune(
					type = RuneType.STAV_CATEGORY,
					name = R.string.stav_category_6,
					image = R.drawable.group_129,
					description = R.string.empty,
					id = 6
				)
			)
			// id 7 is the highest category id. Stav items use categoryId 1 to 7, so every item
			// belongs to one of these seven categories and each category here has items.
			listOfStavCategories.add(
				Rune(
					type = RuneType.STAV_CATEGORY,
					name = R.string.stav_category_7,
					image = R.drawable.group_124,
					description = R.string.empty,
					id = 7
				)
			)
		}
		
		/**
		 * Appends without clearing, adding 76 entries. Per category the counts are 10, 10, 15, 9,
		 * 13, 9 and 10 for categoryId 1 to 7. Filtering keeps insertion order, so within a
		 * category the items are returned in the order they are added here. notificationIcon and
		 * bothPositions are left to the constructor's defaults.
		 */
		fun initStavItems() {
			// First item of category 1. The number in a stav_item name starts with the category
			// digit (stav_item_11 is in category 1, stav_item_310 in category 3), but only the
			// explicit categoryId decides filtering, so renaming a string does not move an item to
			// another category.
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_11,
					image = R.drawable.stav_matrica,
					description = R.string.stav_item_11_description,
					categoryId = 1
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_12,
					image = R.drawable.stav_vosstanovlenie_zrenia,
					description = R.string.stav_item_12_description,
					categoryId = 1
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_13,
					image = R.drawable.stav_izlechenie_dushi,
					description = R.string.stav_item_13_description,
					categoryId = 1
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_14,
					image = R.drawable.stav_dolgolet_blag,
					description = R.string.stav_item_14_description,
					categoryId = 1
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_15,
					image = R.drawable.stav_omolojen,
					description = R.string.stav_item_15_description,
					categoryId = 1
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_16,
					image = R.drawable.stav_ustranen_problem_v_zdorovie,
					description = R.string.stav_item_16_description,
					categoryId = 1
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_17,
					image = R.drawable.stav_ukreplen_immun,
					description = R.string.stav_item_17_description,
					categoryId = 1
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_18,
					image = R.drawable.stav_pohudenie,
					description = R.string.stav_item_18_description,
					categoryId = 1
				)
			)
			// stav_item_new_N entries carry no category in their names, so only categoryId places
			// them, here 1. They sit after the numbered items of the same category, which is the
			// order in which they are returned.
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_1,
					image = R.drawable.ic_stav_new_podderj_zdor,
					description = R.string.stav_item_new_1_description,
					categoryId = 1
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_2,
					image = R.drawable.ic_stav_new_volsh_tabletka,
					description = R.string.stav_item_new_2_description,
					categoryId = 1
				)
			)
			// Category 2 starts here. Each category's items are kept together in this list,
			// although filtering by categoryId would also collect entries scattered anywhere in
			// it.
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_21,
					image = R.drawable.stav_gospoja_udacha,
					description = R.string.stav_item_21_description,
					categoryId = 2
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_22,
					image = R.drawable.stav_dar_neba,
					description = R.string.stav_item_22_description,
					categoryId = 2
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_23,
					image = R.drawable.stav_merc_v_nochi_2,
					description = R.string.stav_item_23_description,
					categoryId = 2
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_24,
					image = R.drawable.stav_schastie_vo_vsem,
					description = R.string.stav_item_24_description,
					categoryId = 2
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_25,
					image = R.drawable.stav_podkova,
					description = R.string.stav_item_25_description,
					categoryId = 2
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_26,
					image = R.drawable.stav_chistoe_vezenie,
					description = R.string.stav_item_26_description,
					categoryId = 2
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_27,
					image = R.drawable.stav_universal_stav_na_udachu,
					description = R.string.stav_item_27_description,
					categoryId = 2
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_28,
					image = R.drawable.stav_auja,
					description = R.string.stav_item_28_description,
					categoryId = 2
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_3,
					image = R.drawable.ic_stav_new_proriv,
					description = R.string.stav_item_new_3_description,
					categoryId = 2
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_4,
					image = R.drawable.ic_stav_new_buket_pobed,
					description = R.string.stav_item_new_4_description,
					categoryId = 2
				)
			)
			// Category 3, the largest, starts here and runs through stav_item_313 and its two new
			// entries.
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_31,
					image = R.drawable.stav_3_fehu,
					description = R.string.stav_item_31_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_32,
					image = R.drawable.stav_viigrish_v_lotereu,
					description = R.string.stav_item_32_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_33,
					image = R.drawable.stav_den_flug,
					description = R.string.stav_item_33_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_34,
					image = R.drawable.stav_bankir,
					description = R.string.stav_item_34_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_35,
					image = R.drawable.stav_prost_denejn_formula,
					description = R.string.stav_item_35_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_36,
					image = R.drawable.stav_zolot_dracon,
					description = R.string.stav_item_36_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_37,
					image = R.drawable.stav_denejni_kanal,
					description = R.string.stav_item_37_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_38,
					image = R.drawable.stav_umnoj_mat_blag,
					description = R.string.stav_item_38_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_39,
					image = R.drawable.stav_bistr_dengi,
					description = R.string.stav_item_39_description,
					categoryId = 3
				)
			)
			// stav_item_310 is item 10 of category 3, not item 0 of category 31. Numbers past 9
			// append the two-digit item number after the category digit.
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_310,
					image = R.drawable.stav_prityajen_bogatstva,
					description = R.string.stav_item_310_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_311,
					image = R.drawable.stav_prodaja_pokupka_nedvij,
					description = R.string.stav_item_311_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_312,
					image = R.drawable.stav_bistr_denejni_stav,
					description = R.string.stav_item_312_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_313,
					image = R.drawable.stav_vernut_dolg,
					description = R.string.stav_item_313_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_5,
					image = R.drawable.ic_stav_new_zol_antilopa,
					description = R.string.stav_item_new_5_description,
					categoryId = 3
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_6,
					image = R.drawable.ic_stav_new_umnoj_kapitala,
					description = R.string.stav_item_new_6_description,
					categoryId = 3
				)
			)
			// Category 4 starts here. Like every other category it ends with two stav_item_new
			// entries; only category 5 ends with three.
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_41,
					image = R.drawable.stav_vzrivn_rost_v_buisness,
					description = R.string.stav_item_41_description,
					categoryId = 4
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_42,
					image = R.drawable.stav_otkritie_vseh_dorog,
					description = R.string.stav_item_42_description,
					categoryId = 4
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_43,
					image = R.drawable.stav_halava,
					description = R.string.stav_item_43_description,
					categoryId = 4
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_44,
					image = R.drawable.stav_ustroistvo_na_rabotu,
					description = R.string.stav_item_44_description,
					categoryId = 4
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_45,
					image = R.drawable.stav_kar_rost,
					description = R.string.stav_item_45_description,
					categoryId = 4
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_46,
					image = R.drawable.stav_privlechenie_client,
					description = R.string.stav_item_46_description,
					categoryId = 4
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_47,
					image = R.drawable.stav_dostijen_celi,
					description = R.string.stav_item_47_description,
					categoryId = 4
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_7,
					image = R.drawable.ic_stav_new_tvorec,
					description = R.string.stav_item_new_7_description,
					categoryId = 4
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_8,
					image = R.drawable.ic_stav_new_udachn_sobes,
					description = R.string.stav_item_new_8_description,
					categoryId = 4
				)
			)
			// Category 5 starts here. Its items run up to stav_item_new_11.
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_51,
					image = R.drawable.stav_lub_formula,
					description = R.string.stav_item_51_description,
					categoryId = 5
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_52,
					image = R.drawable.stav_ast,
					description = R.string.stav_item_52_description,
					categoryId = 5
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_53,
					image = R.drawable.stav_lubovn_svyaz,
					description = R.string.stav_item_53_description,
					categoryId = 5
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_54,
					image = R.drawable.stav_vozvrat_lubvi,
					description = R.string.stav_item_54_description,
					categoryId = 5
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_55,
					image = R.drawable.stav_schastliv_brak,
					description = R.string.stav_item_55_description,
					categoryId = 5
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_56,
					image = R.drawable.stav_jenski_lub_tal,
					description = R.string.stav_item_56_description,
					categoryId = 5
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_57,
					image = R.drawable.stav_runich_privorot,
					description = R.string.stav_item_57_description,
					categoryId = 5
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_58,
					image = R.drawable.stav_muj_lub_tal,
					description = R.string.stav_item_58_description,
					categoryId = 5
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_59,
					image = R.drawable.stav_garmonia_v_semie,
					description = R.string.stav_item_59_description,
					categoryId = 5
				)
			)
			// Its image stav_prostaya_formula_ochischen is a different drawable from
			// stav_prostaya_formula_ochischen_1, which the first item of category 6 uses, although
			// the two names are close.
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_510,
					image = R.drawable.stav_prostaya_formula_ochischen,
					description = R.string.stav_item_510_description,
					categoryId = 5
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_9,
					image = R.drawable.ic_stav_new_alie_parusa,
					description = R.string.stav_item_new_9_description,
					categoryId = 5
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_10,
					image = R.drawable.ic_stav_new_pautinka_lubvi,
					description = R.string.stav_item_new_10_description,
					categoryId = 5
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_11,
					image = R.drawable.ic_stav_new_lubovn_ogon,
					description = R.string.stav_item_new_11_description,
					categoryId = 5
				)
			)
			// Category 6 starts here. Its image name differs from the one used by stav_item_510
			// only by the _1 suffix.
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_61,
					image = R.drawable.stav_prostaya_formula_ochischen_1,
					description = R.string.stav_item_61_description,
					categoryId = 6
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_62,
					image = R.drawable.stav_chistka_ot_negative,
					description = R.string.stav_item_62_description,
					categoryId = 6
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_63,
					image = R.drawable.stav_2_stihii,
					description = R.string.stav_item_63_description,
					categoryId = 6
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_64,
					image = R.drawable.stav_snyatie_prokl,
					description = R.string.stav_item_64_description,
					categoryId = 6
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_65,
					image = R.drawable.stav_ognenni_knut,
					description = R.string.stav_item_65_description,
					categoryId = 6
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_66,
					image = R.drawable.stav_ognenni_grad,
					description = R.string.stav_item_66_description,
					categoryId = 6
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_67,
					image = R.drawable.stav_duhovn_ochi,
					description = R.string.stav_item_67_description,
					categoryId = 6
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_12,
					image = R.drawable.ic_stav_new_svetl_golova,
					description = R.string.stav_item_new_12_description,
					categoryId = 6
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_13,
					image = R.drawable.ic_stav_new_soln_vihr,
					description = R.string.stav_item_new_13_description,
					categoryId = 6
				)
			)
			// Category 7 starts here and matches the last category id.
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_71,
					image = R.drawable.stav_zasch_barier,
					description = R.string.stav_item_71_description,
					categoryId = 7
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_72,
					image = R.drawable.stav_otmenyay,
					description = R.string.stav_item_72_description,
					categoryId = 7
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_73,
					image = R.drawable.stav_zerkalo,
					description = R.string.stav_item_73_description,
					categoryId = 7
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_74,
					image = R.drawable.stav_lotos,
					description = R.string.stav_item_74_description,
					categoryId = 7
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_75,
					image = R.drawable.stav_pilnaya_nakidka,
					description = R.string.stav_item_75_description,
					categoryId = 7
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_76,
					image = R.drawable.stav_obereg_zaschiti_v_doroge,
					description = R.string.stav_item_76_description,
					categoryId = 7
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_77,
					image = R.drawable.stav_zaschita_cebya_doma,
					description = R.string.stav_item_77_description,
					categoryId = 7
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_78,
					image = R.drawable.stav_ot_zavistnikow,
					description = R.string.stav_item_78_description,
					categoryId = 7
				)
			)
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_14,
					image = R.drawable.ic_stav_new_shlagbaum,
					description = R.string.stav_item_new_14_description,
					categoryId = 7
				)
			)
			// Last item. A new item for an existing category could go anywhere in this list,
			// because filtering does not depend on position, but its place among that category's
			// items sets the order in which it is returned.
			listOfStavItems.add(
				Rune(
					type = RuneType.STAV_ITEM,
					name = R.string.stav_item_new_15,
					image = R.drawable.ic_stav_new_straj_hranit,
					description = R.string.stav_item_new_15_description,
					categoryId = 7
				)
			)
		}
	}
	
	/**
	 * Returns the entries of one type and first refills that list if it is empty. For RUNE, OBEREG
	 * and STAV_CATEGORY the caller receives the shared ArrayList itself, typed as a read-only
	 * List, so a later OBEREG sort shows up in a list already handed out. STAV_ITEM returns a new
	 * list. stavCategory is read only for STAV_ITEM. Example: getRunes(STAV_ITEM, 4) gives the
	 * nine category-4 items, while getRunes(STAV_ITEM, null) or a value outside 1 to 7 gives an
	 * empty list.
	 */
	override fun getRunes(type: RuneType, stavCategory: Int?): List<Rune> {
		// The when is used as an expression with no else branch, so the compiler requires a branch
		// for every RuneType entry. A new entry will not compile until it gets a branch here.
		return when (type) {
			RuneType.RUNE -> {
				// Touching Runes runs its init block, which fills every list, so this check finds
				// the list empty only if it has been cleared since then. In that case the entries
				// are appended again into the same list.
				if (Runes.listOfRune.isEmpty()) Runes.initRunes()
				// Returned in insertion order from initRunes; no sort is applied to runes.
				Runes.listOfRune
			}
			// The empty check and the sort both run on every OBEREG call, so each call resolves
			// every name again, about 70 getString lookups.
			RuneType.OBEREG -> {
				// The list is refilled before sorting, so a cleared list is rebuilt and sorted in
				// the same call.
				if (Runes.listOfObereg.isEmpty()) Runes.initOberegs()
				// A list of zero or one entry is already in order, so the sort is skipped for it.
				// The result would be the same without this check.
				if (Runes.listOfObereg.size > 1) {
					// Sorts in place, resolving each name id to a string through the repository's
					// Context. The keys are compared in String natural order, which goes by UTF-16
					// code units and not by locale collation, so case and non-basic letters may
					// order differently from a dictionary. The sort is stable, so entries whose
					// resolved names are equal keep their relative order. Because the list is
					// shared, a call whose Context resolves different strings reorders a list that
					// other callers already hold.
					Runes.listOfObereg.sortBy { context.getString(it.name) }
				}
				// Returns the sorted shared list, not a snapshot of it.
				Runes.listOfObereg
			}
			RuneType.STAV_CATEGORY -> {
				// Same refill rule as for runes. No sort follows, so the categories keep their
				// insertion order.
				if (Runes.listOfStavCategories.isEmpty()) Runes.initStavCategories()
				// Returned in id order, so while nothing reorders this list, the category at
				// position p has id p + 1 (position 0 holds id 1).
				Runes.listOfStavCategories
			}
			// STAV_ITEM is the only branch whose result depends on stavCategory.
			RuneType.STAV_ITEM -> {
				// The shared list is refilled if empty before filtering, so a filter never runs on
				// a cleared list.
				if (Runes.listOfStavItems.isEmpty()) Runes.initStavItems()
				// filter builds a new list of the items whose categoryId equals stavCategory and
				// keeps their order from listOfStavItems. Kotlin's == calls equals, so a nullable
				// Int matches by value and not by identity. Example: stavCategory = 2 walks all
				// items and keeps the ten from stav_item_21 to stav_item_new_4. The result is a
				// copy, so changing it leaves listOfStavItems untouched, but the Rune objects
				// inside it are the shared ones.
				Runes.listOfStavItems.filter { item -> item.categoryId == stavCategory }
			}
		}
	}
}
