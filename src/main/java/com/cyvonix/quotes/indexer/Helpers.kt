package com.cyvonix.quotes.indexer

import java.util.Locale

object Helpers {
    /**
     * Maps each index of letters to the index in sections whose text equals that letter,
     * upper-cased as the adapters do. A letter with no such section maps to the next letter's
     * section, or to the last section when none follows.
     */
    fun sectionsHelper(sections: MutableList<String>, letters: ArrayList<String>): HashMap<Int, Int> {
        val translator = HashMap<Int, Int>()
        var next = sections.size - 1
        for (i in letters.indices.reversed()) {
            val found = sections.indexOf(letters[i].uppercase(Locale.getDefault()))
            if (found >= 0) next = found
            translator[i] = next
        }
        return translator
    }
}
