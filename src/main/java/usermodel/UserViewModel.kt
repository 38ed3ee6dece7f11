package usermodel

import androidx.lifecycle.ViewModel

/** The search screen's user data holder; the search itself is SearchViewModel's. */
class UserViewModel : ViewModel()
