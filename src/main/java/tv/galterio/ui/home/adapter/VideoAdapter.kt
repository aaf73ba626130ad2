package tv.galterio.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the visible page reaches RESUMED; the other pages are held at STARTED.
 */
class VideoAdapter(fragment: FragmentManager) :
    FragmentPagerAdapter(fragment, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /* El siguiente ArrayList almacena lo diferentes fragmentos que
     * se mostraran en el deslizador */
    private val mfragmentlist: ArrayList<Fragment> = ArrayList()

    /**
     * Retorna el fragment de acuerdo a su posicion
     */
    override fun getItem(position: Int): Fragment {
        return mfragmentlist[position]
    }

    /**
     * Retorna la cantida de elemntos dentro de la lista de fragments.
     */
    override fun getCount(): Int {
        return mfragmentlist.size
    }

    /**
     * Agregar un nuevo fragment; el titulo no se guarda
     */
    fun addFrag(fragment: Fragment,title: String) {
        // The title is not kept; pages appear in the order they were added.
        mfragmentlist.add(fragment)
    }
}
