/*
 * Binds a list of EntityNote to ItemNotesHomeBinding cards. NotesFragment swaps in new lists
 * through setNotes.
 */
package com.bravalia.hindicalender.ui.notes

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravalia.hindicalender.database.entities.EntityNote

import databinding.ItemNotesHomeBinding

/** Shows one card per note. Tapping a card opens that note in CreateNotesActivity. */
class NotesAdapter(private val context: Context, private var notes: List<EntityNote>) : RecyclerView.Adapter<NotesAdapter.NoteViewHolder>() {

    override fun getItemCount(): Int = notes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val binding = ItemNotesHomeBinding.inflate(LayoutInflater.from(context), parent, false)
        // There is one listener per view holder, and it reads binding.item at tap time, so a
        // recycled card opens the note now bound to it.
        binding.root.setOnClickListener {
            val intent = Intent(context, CreateNotesActivity::class.java)
            // This flag is needed for startActivity when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("data", binding.item)
            context.startActivity(intent)
        }
        return NoteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        holder.binding.item = notes[position]
        // The bindings run at once, so the card shows this note before layout.
        holder.binding.executePendingBindings()
    }

    fun setNotes(notes: List<EntityNote>) {
        // The list is kept as given, not copied, and all cards are redrawn.
        this.notes = notes
        notifyDataSetChanged()
    }

    class NoteViewHolder(val binding: ItemNotesHomeBinding) : RecyclerView.ViewHolder(binding.root)
}
