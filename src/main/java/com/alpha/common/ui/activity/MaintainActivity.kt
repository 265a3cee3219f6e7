/*
 * Screen that shows one MaintainEntity received through the launching intent. onCreate inflates
 * the layout, makes the status bar transparent, reads the entity from the "data" extra, copies its
 * five text fields into the views and wires the contact button to a ContactClickListener for that
 * entity. The entity must be set before the field copying and listener setup that follow it.
 */
package com.alpha.common.ui.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.obrovan.test.ActivityMaintainBinding
import com.obrovan.test.MaintainEntity
import com.obrovan.test.StatusBarUtil

class MaintainActivity : AppCompatActivity() {
    private lateinit var binding : ActivityMaintainBinding
    private lateinit var maintainEntity: MaintainEntity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setTransparent(this)
        intent?.let {
            maintainEntity = it.getParcelableExtra<Parcelable>("data") as MaintainEntity
        }
        // Each field falls back to an empty string, so a null value shows as blank text.
        binding.maintainContent.text = maintainEntity.maintainContent ?:""
        binding.maintainTime.text = maintainEntity.maintainTime ?:""
        binding.maintainNotice.text = maintainEntity.maintainNotice ?:""
        binding.maintainType.text = maintainEntity.maintainType ?:""
        binding.maintainTitle.text = maintainEntity.maintainTitle ?:""

        binding.btnContact.setOnClickListener(ContactClickListener(maintainEntity,this))
    }
}
