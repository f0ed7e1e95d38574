package info

import androidx.fragment.app.Fragment

/**
 * Opened by Navigator.showInfo. Written from its caller: nothing in the sources says what it shows.
 */
class InfoFragment : Fragment() {

    companion object {
        fun newInstance() = InfoFragment()
    }
}
