/*
 * Shows the logged-in user's stored profile, read through Utils.getUserBeen, and leads on to two
 * screens: ProfileViewActivity with that user's id as "userID", and CreateProfileActivity with
 * "isEdit" set. The fields are filled in onResume rather than onViewCreated, so coming back from
 * the edit screen shows the changed name, city or picture. The back arrow pops the activity's
 * fragment back stack.
 */
package com.bravalia.hindicalender.account.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.profile.createProfile.CreateProfileActivity;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bumptech.glide.Glide;

import databinding.FragmentProfileBinding;

/**
 * The signed-in user's own profile, opened from the home drawer: picture, name, user name and
 * city, with the way to the full profile (followers, events) and to editing it.
 */
public class ProfileFragment extends Fragment {
    private FragmentProfileBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because onResume and the click listeners use it after
        // this method returns.
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.ivBack.setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());
        binding.btnView.setOnClickListener(v -> startActivity(new Intent(requireActivity(), ProfileViewActivity.class)
                .putExtra("userID", Utils.getUserBeen().getUserId())));
        binding.btnEdit.setOnClickListener(v -> startActivity(new Intent(requireActivity(), CreateProfileActivity.class).putExtra("isEdit", true)));
    }

    @Override
    public void onResume() {
        super.onResume();
        UserBeeen user = Utils.getUserBeen();
        // Missing parts become empty strings and the result is trimmed, so a first name alone
        // shows without a trailing space, and a user with neither part shows an empty name.
        binding.tvName.setText(String.join(" ", user.getFirstName() == null ? "" : user.getFirstName(),
                user.getLastName() == null ? "" : user.getLastName()).trim());
        binding.tvUserName.setText(user.getUserName());
        binding.tvCity.setText(user.getCity());
        // Without an image URL no load is started, and the view keeps the picture it already had.
        if (user.getImageURL() != null) {
            Glide.with(this).load(user.getImageURL()).circleCrop().into(binding.ivProfile);
        }
    }
}
