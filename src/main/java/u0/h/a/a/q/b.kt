/*
 * Turns Cicerone navigation commands into fragment transactions inside the single container whose
 * id is c. Before each batch, applyCommands rebuilds a_4 from the names of the FragmentManager
 * back-stack entries, and the last character of each name records whether that fragment was added
 * or replaced. Each command then goes through c: it either calls d to commit a fragment and push
 * an entry, or it pops the real back stack and trims a_4 in the same step. When Back arrives with
 * an empty stack, b finishes the activity. a_4 must stay in step with the FragmentManager back
 * stack, because Replace, Back and BackTo pop both together.
 */
package u0.h.a.a.q

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen

open class b(
    val activity: FragmentActivity,
    val c: Int,
    val fragmentManager: FragmentManager = activity.supportFragmentManager,
    val fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory
) : Navigator {

    /**
     * Mirror of the fragment back stack, oldest first, with one f per entry; applyCommands
     * rebuilds it, and c and d keep it updated.
     */
    val a_4 = mutableListOf<f>()

    override fun applyCommands(commands: Array<out Command>) {
        // commit is asynchronous, so pending transactions from earlier batches are run first; only
        // then does backStackEntryCount include them.
        fragmentManager.executePendingTransactions()

        a_4.clear()
        val backStackEntryCount = fragmentManager.backStackEntryCount
        for (index in 0 until backStackEntryCount) {
            val entry = fragmentManager.getBackStackEntryAt(index)
            // Names come from f.toString: "cart+" becomes key "cart" with ADD, and "cart=" becomes
            // REPLACE. Any name not ending in '+' counts as REPLACE, and a null name throws.
            val type = if (entry.name!!.last() == '+') f.a.ADD else f.a.REPLACE
            a_4 += f(entry.name!!.dropLast(1), type)
        }

        commands.forEach { command ->
            try {
                c(command)
            } catch(e: RuntimeException) {
                throw e
            }
        }
    }

    open fun c(command: Command) {
        when(command) {
            is Forward -> {
                val screen = command.screen as Screen
                when(screen) {
                    is ActivityScreen -> {
                        throw NullPointerException()
                    }
                    is FragmentScreen -> {
                        // clearContainer false adds the fragment on top of the current one, and
                        // true replaces it; either way the screen goes on the back stack.
                        val type = if (!screen.clearContainer) f.a.ADD else f.a.REPLACE
                        d(screen, type, true)
                    }
                }
            }
            is Replace -> {
                val screen = command.screen as Screen
                when(screen) {
                    is ActivityScreen -> {
                        throw NullPointerException()
                    }
                    is FragmentScreen -> {
                        var type = f.a.REPLACE
                        // With a non-empty stack, the top entry is popped and the new screen
                        // reuses its placement type. For example, [A+, B=] with Replace(C) gives
                        // [A+, C=]. With an empty stack, the root fragment is swapped without a
                        // back-stack entry.
                        val addToBackStack = if (a_4.isNotEmpty()) {
                            fragmentManager.popBackStackImmediate()
                            val entry = a_4.removeAt(a_4.lastIndex)
                            type = entry.type
                            true
                        } else false
                        d(screen, type, addToBackStack)
                    }
                }
            }
            is Back -> {
                // The real stack and a_4 are popped together; with nothing left to pop, the
                // activity is finished instead.
                if(a_4.isNotEmpty()) {
                    fragmentManager.popBackStackImmediate()
                    a_4.removeAt(a_4.lastIndex)
                } else b()
            }
            is BackTo -> {
                val screen2 = command.screen
                if(screen2 != null) {
                    val screenKey = screen2.screenKey
                    // The first (oldest) entry with the key is the target.
                    val index = a_4.indexOfFirst { it.screenKey == screenKey }
                    if(index != -1) {
                        // subList is a live view, so clearing it drops every entry above the
                        // target from a_4. Flag 0 pops down to the named entry and keeps it, so
                        // [A+, B=, C+] with BackTo(B) leaves [A+, B=].
                        val subStack = a_4.subList(index + 1, a_4.size)
                        fragmentManager.popBackStack(a_4[index].toString(), 0)
                        subStack.clear()
                        return
                    }
                    // a screen that is not in the stack must still be an app screen
                    command.screen as Screen
                }
                // This is reached for a null screen or a key not on the stack, and it returns to
                // the root: a null name with POP_BACK_STACK_INCLUSIVE pops every entry.
                a_4.clear()
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    open fun d(screen: FragmentScreen, type: f.a, addToBackStack: Boolean) {
        val fragment = screen.createFragment(fragmentFactory)
        // allowStateLoss lets the commit go through even after the state has been saved; the
        // transaction runs later, which is why applyCommands runs pending transactions first.
        fragmentManager.commit(allowStateLoss = true) {
            setReorderingAllowed(true)
            // the container's current fragment is looked up but not used
            fragmentManager.findFragmentById(c)
            when (type) {
                f.a.ADD -> add(c, fragment, screen.screenKey)
                f.a.REPLACE -> replace(c, fragment, screen.screenKey)
            }

            if (addToBackStack) {
                val entry = f(screen.screenKey, type)
                // The entry name is f.toString, so applyCommands can parse the type back from its
                // last character.
                addToBackStack(entry.toString())
                // a_4 grows right away, before the queued transaction has run.
                a_4 += entry
            }
        }
    }

    /**
     * Called only by Back when a_4 is empty.
     */
    open fun b() {
        activity.finish()
    }
}

/**
 * One back-stack entry: the screen key and how its fragment was placed. toString() is the entry's
 * name on the fragment back stack, read back in applyCommands.
 */
data class f(val screenKey: String, val type: a) {
    enum class a { ADD, REPLACE }

    /**
     * applyCommands drops just the final character, so a key that itself ends in '+' or '=' still
     * reads back unchanged.
     */
    override fun toString() = screenKey + if (type == a.ADD) "+" else "="
}
