/*
 * Edits one checklist on top of OrganizerEditActivity's toolbar, title check and write helpers.
 * onCreate fills the title and an in-memory list that CheckListItemAdapter shows, and addItem
 * appends to that list. save turns the list back into EntityCheckListItem rows and writes the
 * header and rows together in one writeAndFinish block. delete removes both.
 */
package com.bravalia.hindicalender.ui.checklist

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.bravalia.hindicalender.database.entities.CheckListWithItems
import com.bravalia.hindicalender.database.entities.EntityCheckList
import com.bravalia.hindicalender.database.entities.EntityCheckListItem
import com.bravalia.hindicalender.network.model.checklist.CheckListItemObservable
import com.bravalia.hindicalender.ui.OrganizerEditActivity
import com.panchang.gujaraticalender.R

import databinding.ActivityCreateCheckListBinding

/**
 * Creates a checklist, or with the extra "data" (CheckListWithItems) edits or deletes that one:
 * its title and entries, which are added, ticked and removed here and kept on Save.
 */
class CreateCheckListActivity : OrganizerEditActivity() {
    private lateinit var binding: ActivityCreateCheckListBinding
    private var checkList: CheckListWithItems? = null
    /**
     * The same list is handed to CheckListItemAdapter, so every change here needs a notify call on
     * it. save reads each entry's text and isChecked from this list.
     */
    private val items = ArrayList<CheckListItemObservable>()
    private lateinit var adapter: CheckListItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_check_list)
        setupToolbar(binding.toolbarLayout, R.string.checkList)
        checkList = intent.getSerializableExtra("data") as CheckListWithItems?
        checkList?.let {
            binding.etTitle.setText(it.checkList.title)
            // Each stored entry is copied into an observable, so the stored rows are left alone
            // until save writes new ones.
            for (item in it.items) items.add(CheckListItemObservable(item.text, item.checked))
        }
        // Delete is shown only when a checklist was passed in, which the non-null assertion in
        // delete relies on.
        binding.btnDelete.visibility = if (checkList == null) View.GONE else View.VISIBLE
        adapter = CheckListItemAdapter(this, items)
        binding.rvItems.adapter = adapter
        binding.btnAddItem.setOnClickListener { addItem() }
        binding.btnSave.setOnClickListener { save() }
        binding.btnDelete.setOnClickListener { delete() }
    }

    private fun addItem() {
        val text = binding.etItem.text.toString().trim()
        // Blank or whitespace-only input adds nothing; "  milk " is stored as "milk".
        if (text.isEmpty()) return
        items.add(CheckListItemObservable(text))
        adapter.notifyItemInserted(items.size - 1)
        binding.etItem.setText("")
    }

    private fun save() {
        val title = requireTitle(binding.etTitle) ?: return
        val header = checkList?.checkList ?: EntityCheckList()
        header.title = title
        val entries = items.map { EntityCheckListItem(text = it.text, checked = it.isChecked) }
        val dao = db.checkListDao()
        writeAndFinish {
            // An id of 0 marks a header that was never stored: insert returns its new id, which
            // the entries need as checkListId. An existing header is updated and all its old
            // entries are deleted, so every save rewrites the full set of entries.
            if (header.id == 0L) {
                header.id = dao.insert(header)
            } else {
                dao.update(header)
                dao.deleteItems(header.id)
            }
            for (entry in entries) entry.checkListId = header.id
            dao.insertItems(entries)
        }
    }

    private fun delete() {
        val header = checkList!!.checkList
        val dao = db.checkListDao()
        writeAndFinish {
            dao.deleteItems(header.id)
            dao.delete(header)
        }
    }
}
